/*
 * Holds the payment screen's observable state and builds a Card result from the values shared in
 * CardSession. prepareDcc resets stale expiry, CVV and DCC data when the card number changes, then
 * posts the date/CVV dialog. emitCard reads the session's number, expiry and CVV and publishes the
 * Card; DccResultHandler calls it when no conversion is needed. CVV-only mode depends on the
 * tokenization read from the registry when the view model is created.
 */
package payment2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.payment10.AlertState
import ch.datatrans.payment.api.tokenization.PCIPTokenization
import ch.datatrans.payment.api.tokenization.PCIPTokenizationRegistry
import ch.datatrans.payment.paymentmethods.Card
import ch.datatrans.payment.paymentmethods.CardExpiryDate
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import dcc.DccState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import session.CardSession

class PaymentViewModel : ViewModel() {

    var supportedTypes: List<PaymentMethodType> = listOf()

    val cardTypesLiveData = MutableLiveData<List<CardType>>(listOf(CardType.DEFAULT))
    val progressLiveData = MutableLiveData<Boolean?>()
    val errorLiveData = MutableLiveData<AlertState?>()
    val finishedLiveData = MutableLiveData<Unit?>()
    val dismissLiveData = MutableLiveData<Boolean?>()
    val pendingActions = SingleLiveEvent<DialogType>()
    val cardResultLiveData = MutableLiveData<Card?>()
    val loadingLiveData = MutableLiveData<Boolean?>()
    val dccLoadingLiveData = MutableLiveData<Boolean?>()
    val dccPromptLiveData = MutableLiveData<AlertState?>()
    val actionChannel = SingleLiveEvent<Any>()

    // for cvv-only option
    val tokenization: PCIPTokenization? = PCIPTokenizationRegistry.tokenization

    fun emitCard() {
        // Throws IllegalStateException unless both expiry and CVV pass their checks.
        check(CardSession.expiry.isValid() && CardSession.cvv.isValid()) { "Check failed." }
        val cardInput = CardSession.cardInput
        // The !! throws when the detected card type has no payment method type.
        val paymentMethodType = cardInput.cardType.paymentMethodType!!
        // expiry is entered as MMYY
        val expiry = CardSession.expiry.value
        // Example: expiry "0526" gives month 5 and year 26. A three-character value still parses a
        // month but leaves year null, so that !! throws.
        val month = (if (expiry.length >= 2) expiry.take(2).toIntOrNull() else null)!!
        val year = (if (expiry.length == 4) expiry.takeLast(2).toIntOrNull() else null)!!
        cardResultLiveData.value =
            Card(
                paymentMethodType,
                cardInput.number,
                CardExpiryDate(month, year),
                CardSession.cvv.value
            )
    }

    /**
     * Clears the entered expiry date, CVV and DCC information when the card number
     * has changed, then shows the date/CVV step.
     **/
    fun prepareDcc(useDelay: Boolean) {
        // Only a new number resets the fields, so reopening the dialog for the same card keeps
        // what was already entered.
        if (CardSession.cardInput.number != CardSession.lastCardNumber) {
            CardSession.lastCardNumber = CardSession.cardInput.number
            CardSession.cvv.touched = false
            CardSession.cvv.value = ""
            CardSession.expiry.value = ""
            CardSession.dccInfo.let {
                it.currencyCode = ""
                it.formattedAmount = ""
                it.convertedAmount = -1L
                it.exchangeRate = ""
                it.markup = ""
                it.state = DccState.NOT_NEEDED
                it.accepted = false
            }
        }
        // Runs on the main dispatcher, so the optional delay suspends without blocking and the
        // dialog event is set on the main thread.
        viewModelScope.launch(Dispatchers.Main) {
            ShowDateCvvCoroutine(useDelay, this@PaymentViewModel).run()
        }
    }

    /**
     * False when no tokenization was registered at construction time.
     */
    fun isCvvOnlyCard() = tokenization?.cvvOnlyCard != null
}
