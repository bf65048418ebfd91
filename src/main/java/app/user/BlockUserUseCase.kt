package app.user

import timber.log.Timber
import app.account.AccountManagement2
import app.error2.ApiError
import app.errors2.ConversionException

class BlockUserUseCase(private val repository: AccountManagement2) {
    suspend fun execute() {
        // refreshSdk runs only after getUserPreferences reports the user blocked. Otherwise the call logs and
        // throws.
        if (repository.getUserPreferences()) {
            repository.refreshSdk()
        } else {
            Timber.d("User was not successfully blocked")
            throw ConversionException(ApiError())
        }
    }
}
