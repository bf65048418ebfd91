/*
 * Shows an hCaptcha challenge in Compose and hands its outcome back to the calling activity.
 * onCreate keeps a remembered CaptchaState that starts at Started, and HCaptchaCompose stays
 * composed while that state is not Idle, passing each response to onCaptchaResult. A success
 * returns the token with RESULT_OK and a failure returns RESULT_CANCELED. Both outcomes set the
 * state to Idle, which removes the captcha, and then finish. Events only move the state to Loaded
 * once the challenge opens.
 */
package com.zalririx.captcha.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.zalririx.captcha.ui.model.CaptchaState
import com.hcaptcha.sdk.HCaptchaCompose
import com.hcaptcha.sdk.HCaptchaConfig
import com.hcaptcha.sdk.HCaptchaEvent
import com.hcaptcha.sdk.HCaptchaResponse
import javax.inject.Inject
import timber.log.Timber

internal class CaptchaComposeActivity : BaseCaptchaActivity() {

    /**
     * Injected by the Hilt base before onCreate composes, which reads it on the first composition.
     */
    @Inject
    lateinit var hCaptchaConfig: HCaptchaConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {

            // Plain remember keeps this across recompositions but not across activity recreation,
            // so a recreated activity starts again at Started.
            val state = remember { mutableStateOf(CaptchaState.Started) }

            // The captcha stays composed until a success or failure result arrives
            if (state.value != CaptchaState.Idle){
                HCaptchaCompose(
                    config = hCaptchaConfig,
                    onResult = { captchaResult -> onCaptchaResult(state, captchaResult) }
                )
            }
        }
    }

    private fun onCaptchaResult(state: MutableState<CaptchaState>, result: HCaptchaResponse) {
        when (result) {
            is HCaptchaResponse.Success -> {
                // Idle drops HCaptchaCompose from the composition at the next recomposition while
                // the activity finishes.
                state.value = CaptchaState.Idle
                result.token.also { token ->
                    Timber.d("Captcha Success")
                    // The caller reads the token from the result Intent under this key.
                    Intent().apply { putExtra("arg_captcha_token", token) }.also { data ->
                        setResult(Activity.RESULT_OK, data)
                    }
                    finish()
                }
            }
            is HCaptchaResponse.Failure -> {
                state.value =  CaptchaState.Idle
                Timber.d("Captcha Failure: ${result.error.message}")
                // The canceled result carries no Intent, so no error details reach the caller.
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            is HCaptchaResponse.Event -> {
                // Only Opened changes the state, and any other event is just logged.
                if(result.event == HCaptchaEvent.Opened)
                {
                    state.value = CaptchaState.Loaded
                }
                Timber.d("Captcha Event: ${result.event}")
            }
        }
    }

}
