/*
 * Hosts the Halbtax Plus flow in Compose and bridges its UI callbacks to HalbtaxPlusViewModel. The
 * view model's state flow is collected into Compose state and rendered by HalbtaxPlusView, and
 * user actions travel back through a HalbtaxPlusUiActions object that forwards each call to the
 * view model. The activity ends in one of three ways: it returns RESULT_OK with booking extras, it
 * returns RESULT_OK with a not-eligible reason, or it relays whatever result an activity started
 * through resultLauncher produced.
 */
package com.zalririx.halbtaxplus.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.zalririx.halbtaxplus.ui.model.HalbtaxPlusPaymentMethodCreationParameters
import dagger.hilt.android.AndroidEntryPoint

import unnamed.HalbtaxPlusViewModel
import unnamed.hm5
import unnamed.pe

@AndroidEntryPoint
class HalbtaxPlusActivity : ComponentActivity() {

    /**
     * Obtained through viewModels(), so a configuration change keeps the same instance and its
     * state.
     */
    private val viewModel: HalbtaxPlusViewModel by viewModels()

    /**
     * Whatever code and data the launched activity returns are passed unchanged to this activity's
     * caller before it closes.
     */
    private val resultLauncher =
        registerForActivityResult(
            pe(3.toByte())
        ) { result ->
            setResult(result.resultCode, result.data)
            finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        hm5.w(this)
        super.onCreate(savedInstanceState)
        setContent {
            // Each new state emission recomposes the content with the latest value.
            val state by viewModel.state.collectAsState()
            // Remembered, so every recomposition hands HalbtaxPlusView the same actions instance
            // instead of building a new one.
            val actions = remember {
                object : HalbtaxPlusUiActions {
                    override fun startAvailabilityCheck(
                        regionId: String,
                        countryCode: String?,
                        handle: String,
                        accessToken: String
                    ) {
                        // The argument order differs from the interface. countryCode moves to the
                        // last position, and this path always passes null and false for the view
                        // model's third and fifth parameters.
                        viewModel.start(regionId, handle, null, accessToken, false, countryCode)
                    }

                    override fun onClose(title: String, subtitle: String?) {
                        viewModel.onClose(title, subtitle)
                    }

                    override fun createHalbtaxPlusPaymentMethod(parameters: HalbtaxPlusPaymentMethodCreationParameters) {
                        viewModel.createHalbtaxPlusPaymentMethod(parameters)
                    }

                    override fun onHalbtaxAddedSuccessfully() {
                        viewModel.onHalbtaxAddedSuccessfully()
                    }

                    override fun finish(
                        handle: String,
                        title: String?,
                        originalBookingId: String?,
                        subtitle: String?
                    ) {
                        // Extra keys are the enum constant names, so renaming a
                        // ZalririxHalbtaxPlusKey entry changes what callers must read. Null values
                        // are still written under their keys.
                        val output = Intent().apply {
                            putExtra(ZalririxHalbtaxPlusKey.Handle.name, handle)
                            putExtra(ZalririxHalbtaxPlusKey.Title.name, title)
                            putExtra(ZalririxHalbtaxPlusKey.OriginalBookingId.name, originalBookingId)
                            putExtra(ZalririxHalbtaxPlusKey.Subtitle.name, subtitle)
                        }
                        setResult(RESULT_OK, output)
                        finish()
                    }

                    override fun finish(reason: String) {
                        // This result uses RESULT_OK like the success path. Callers can tell the
                        // two apart only by whether the NotEligibleReason extra is present.
                        setResult(RESULT_OK, Intent().apply { putExtra(ZalririxHalbtaxPlusKey.NotEligibleReason.name, reason) })
                        finish()
                    }
                }
            }
            HalbtaxPlusView(modifier = Modifier, state = state, actions = actions)
        }
    }
}
