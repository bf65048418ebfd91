/*
 * Drives the account management screen: each action runs a use case and reports the result through
 * LiveData that the screen observes. loadAccountManagement fetches the data and publishes it
 * mapped to a UI model. revokeConsent and logout end by emitting a one-shot CloseScreen event.
 * deleteAccount publishes the deletion-performed alert. Launched work runs with errorState, which
 * wraps errorLiveData, in its coroutine context.
 */
package com.zalririx.androidkit.settings.account.management

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.androidkit.settings.account.management.model.AccountManagementUiModel
import com.zalririx.androidkit.settings.account.management.model.DeleteAccountConfirmationUiModel
import com.zalririx.common.model.MessageAlertUiModel
import fg.ErrorStateLiveData
import com.zalririx.sdk.internal.utils.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import bf.LogoutUseCase
import nc.AccountManagementMapper
import oc.DeleteAccount
import oc.GetAccountManagement
import oc.RevokeConsentDeclaration
import livedata.SingleLiveEvent

class AccountManagementViewModel(
    private val getAccountManagement: GetAccountManagement,
    private val accountManagementMapper: AccountManagementMapper,
    private val revokeConsentDeclaration: RevokeConsentDeclaration,
    private val deleteAccount: DeleteAccount,
    private val dispatcherProvider: DispatcherProvider,
    private val logoutUser: LogoutUseCase,
) : ViewModel() {

    val accountManagementLiveData = MutableLiveData<AccountManagementUiModel>()
    val viewEvents = SingleLiveEvent<AccountManagementViewEvent>()
    val errorLiveData = MutableLiveData<Throwable>()
    private val _deleteAccountDialogLiveData = MutableLiveData<MessageAlertUiModel>()
    val deleteAccountDialog: LiveData<MessageAlertUiModel>
        get() = _deleteAccountDialogLiveData
    /**
     * Built over errorLiveData and added to every coroutine context in launchWithBlock, so all
     * launched work shares this one instance.
     */
    private val errorState = ErrorStateLiveData(errorLiveData)

    fun revokeConsent() {
        launchWithBlock {
            revokeConsentDeclaration.execute()
            // Posted only after execute returns; if it throws, no close event is sent and the
            // screen stays open.
            viewEvents.postValue(AccountManagementViewEvent.CloseScreen)
        }
    }

    fun loadAccountManagement() {
        launchWithBlock {
            val accountManagement = getAccountManagement.execute()
            accountManagementLiveData.postValue(
                accountManagementMapper.map(accountManagement))
        }
    }

    fun logout() {
        logoutUser.invoke()
        // Set directly rather than posted, so logout must be called on the main thread; logoutUser
        // runs synchronously before the event is set.
        viewEvents.value = AccountManagementViewEvent.CloseScreen
    }

    fun deleteAccount() {
        launchWithBlock {
            deleteAccount.execute()
            // The confirmation alert is shown only once deletion completes without throwing.
            _deleteAccountDialogLiveData.postValue(DeleteAccountConfirmationUiModel().model)
        }
    }

    private fun launchWithBlock(block: suspend CoroutineScope.() -> Unit) {
        // Combines the IO dispatcher with errorState; blocks use postValue because they run off
        // the main thread, and the work is cancelled when the ViewModel is cleared.
        viewModelScope.launch(dispatcherProvider.ioDispatcher() + errorState) {
            block()
        }
    }
}
