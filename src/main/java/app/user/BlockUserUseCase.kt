package app.user

import timber.log.Timber
import app.account.AccountManagement2
import app.error2.ApiError
import app.errors2.ConversionException

class BlockUserUseCase(private val repository: AccountManagement2) {
    suspend fun execute() {
        // completeBlocking runs only after blockUser reports true. Otherwise the call logs and
        // throws.
        if (repository.blockUser()) {
            repository.completeBlocking()
        } else {
            Timber.d("User was not successfully blocked")
            throw ConversionException(ApiError())
        }
    }
}
