/*
 * Lays out a vertical view with a store-payment-method switch and keeps the Cash App Pay
 * component's input in step with that switch. c() wires the switch listener, shows or hides the
 * switch as the component requests, and submits the starting input. Each toggle writes the flag
 * into the component's input data and then resubmits that same object through inputDataChanged.
 * Validity is read straight from the component. Output data is observed but only logged.
 */
package com.adyen.checkout.cashapppay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.adyen.checkout.components.ui.view.a_2
import j7.LogUtil
import j7.Logger
import r6.CashAppPayComponent
import r6.CashAppPayOutputData
import s6.CashAppPayViewBinding
import y6.TextInputStyleApplier

class CashAppPayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : a_2<CashAppPayComponent>(context, attrs, defStyleAttr),
    Observer<CashAppPayOutputData> {
    /**
     * The layout is inflated into this view during construction, so the binding is ready before
     * init runs.
     */
    private val binding: CashAppPayViewBinding = CashAppPayViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        this.orientation = VERTICAL
        val screenMargin = resources.getDimension(R.dimen.standard_margin).toInt()
        // The sides and top get the standard margin, while the bottom padding stays zero.
        setPadding(screenMargin, screenMargin, screenMargin, 0)
    }

    override fun a() = Unit

    override fun b() = Unit

    override fun c() {
        binding.switchStorePaymentMethod.setOnCheckedChangeListener(::onSwitchChanged)
        binding.switchStorePaymentMethod.isVisible = component.showStorePaymentField()
        // Submits once up front so the component sees the initial input before any toggle happens.
        notifyComponentInput()
    }

    override fun f() = component.isValid

    private fun onSwitchChanged(_switch: CompoundButton, isStorePaymentMethodEnabled: Boolean) {
        // Changes the component's input object in place, and the following call passes that object
        // back.
        component.inputData.isStorePaymentMethodEnabled = isStorePaymentMethodEnabled
        notifyComponentInput()
    }

    private fun notifyComponentInput() {
        component.inputDataChanged(component.inputData)
    }

    override fun h(localizedContext: Context) {
        TextInputStyleApplier.applyLocalizedStyle(
            binding.switchStorePaymentMethod,
            R.style.AdyenCheckout_CashAppPay_StorePaymentSwitch,
            localizedContext
        )
    }

    override fun i(lifecycleOwner: LifecycleOwner) = component.observe(lifecycleOwner, this)

    override fun onChanged(outputData: CashAppPayOutputData?) {
        Logger.d(TAG, "CashAppPayOutputData changed")
    }

    companion object {
        private val TAG: String = LogUtil.getTag()
    }
}
