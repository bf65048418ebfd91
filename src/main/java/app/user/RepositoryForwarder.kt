/*
 * Exposes getAccountManagement as a suspend execute call and returns its result unchanged.
 */
package app.user

import app.account.AccountManagement2

class RepositoryForwarder(private val repository: AccountManagement2) {
    suspend fun execute() = repository.getAccountManagement()
}
