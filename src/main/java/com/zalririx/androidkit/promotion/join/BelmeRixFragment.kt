/*
 * Inflates the promo code screen, binds it to its view model, and forwards every edit of the input
 * field and every submit tap to that view model. Navigation events from the view model are
 * observed for as long as the view exists and passed to navigate.
 */
package com.zalririx.androidkit.promotion.join

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import rf.navigate
import s9.BelmeRixBinding

internal class BelmeRixFragment : BaseFragment() {

    private val viewModel by viewModels<BelmeRixViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return BelmeRixBinding.inflate(inflater, container, false).apply {
            viewModel = this@BelmeRixFragment.viewModel
            // Needed so the layout's LiveData bindings refresh and stop with the view, not the
            // fragment.
            lifecycleOwner = viewLifecycleOwner
            with(promoCodeLayout.inputContainer.inputField) {
                // Appending with += keeps any filters the layout already set; letters are
                // uppercased before the watcher sees them.
                filters += InputFilter.AllCaps()
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        // Each edit sends the whole current text, so blank input switches the view
                        // model back to Empty.
                        this@BelmeRixFragment.viewModel.onPromoCodeChanged(editable.toString())
                    }

                    override fun beforeTextChanged(
                        charSequence: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) = Unit

                    override fun onTextChanged(
                        charSequence: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) = Unit
                })
            }
            promoCodeLayout.submitButton.setOnClickListener { onSubmitClick(it) }
            // Tied to viewLifecycleOwner so a recreated view never gets a duplicate observer.
            this@BelmeRixFragment.viewModel.navigationEvents.observe(viewLifecycleOwner, ::navigate)
        }.root
    }

    private fun onSubmitClick(view: View) {
        // submitPromoCode only launches the request and returns; the sheet stays open for its
        // result, and the view model's navigation closes it or leads on.
        viewModel.submitPromoCode()
    }
}
