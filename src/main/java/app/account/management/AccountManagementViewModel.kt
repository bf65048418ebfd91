/*
 * Loads account management data and revokes consent for a screen, exposing results and navigation
 * through LiveData. Each action runs through launchSuspend on viewModelScope, with the dispatcher
 * provider's secondSource plus a ReportingExceptionHandler that is handed errorState.
 * loadAccountManagement fetches the domain model, maps it to a UI model and posts it to
 * accountManagementState. revokeConsent runs the revoke use case, then posts ConsentState.Granted
 * as a navigation event.
 */
package app.account.management

import accountmanagement.AccountManagementUiMapper
import androidx.lifecycle.MutableLiveData
import app.error2.ErrorMessage
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch.SourceProvider
import app.errors2.ReportingExceptionHandler
import livedata.SingleLiveEvent
import app.user.BlockUserUseCase
import app.user.RepositoryForwarder
import com.zalririx.androidkit.settings.account.management.model.AccountManagement
import com.zalririx.androidkit.settings.account.management.model.AccountManagementUiModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AccountManagementViewModel internal constructor(
    private val getAccountManagement: RepositoryForwarder,
    private val accountManagementMapper: AccountManagementUiMapper,
    private val revokeConsentDeclaration: BlockUserUseCase,
    private val dispatcherProvider: SourceProvider,
) : ViewModel() {

    val errorState = MutableLiveData<ErrorMessage>()

    /**
     * Added to every coroutine context built in launchSuspend and constructed with errorState, so
     * both actions share one error sink.
     */
    private val statusMapper = ReportingExceptionHandler(errorState)

    private fun launchSuspend(block: suspend CoroutineScope.() -> Unit) {
        // viewModelScope owns each job, so work still running is cancelled when the ViewModel is
        // cleared; the plus operator merges the dispatcher and statusMapper into one context.
        viewModelScope.launch(
        dispatcherProvider.secondSource + statusMapper,
        block = {
            block()
            })
    }

    /**
     * Stays null until the first successful load posts a mapped model.
     */
    val accountManagementState = MutableLiveData<AccountManagementUiModel?>()
    val navigationEvents = SingleLiveEvent<ConsentState>()

    fun revokeConsent() {
        launchSuspend {
            revokeConsentDeclaration.execute()
            // Posted only after execute returns normally; if it throws, no navigation event is
            // sent.
            navigationEvents.postValue(ConsentState.Granted)
        }
    }

    fun loadAccountManagement() {
        launchSuspend {
            // The result is mapped before posting, so observers only ever receive the UI model,
            // never the domain type.
            val accountManagement: AccountManagement = getAccountManagement.execute()
            // Posted: secondSource is a worker thread.
            accountManagementState.postValue(accountManagementMapper.toUiModel(accountManagement))
        }
    }

}
