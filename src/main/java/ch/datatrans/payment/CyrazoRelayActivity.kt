/*
 * Opens a redirect URL from its launching intent in an ACTION_VIEW activity and hands that
 * activity's result code and data back to its own caller before finishing. Without the URL extra
 * it returns RESULT_CANCELED at once.
 */
package ch.datatrans.payment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

class CyrazoRelayActivity: AppCompatActivity() {

    /**
     * The launcher is registered as a property initializer, before the activity is created, which
     * the Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        result -> handleResult(result)
    }

    private fun handleResult(result: ActivityResult) {
        setResult(result.resultCode, result.data)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val cyrazoRedirectUrl = intent?.extras?.getString(CYRAZO_EXTRA_REDIRECT_URL)
        when {
            cyrazoRedirectUrl == null -> {
                setResult(RESULT_CANCELED)
                finish()
            }
            // The URL is launched only on a fresh start, so recreating the activity does not open
            // it a second time.
            savedInstanceState == null -> {
                val cyrazoIntent = Intent(Intent.ACTION_VIEW, Uri.parse(cyrazoRedirectUrl))
                resultLauncher.launch(cyrazoIntent)
            }
        }
    }

    companion object {
        const val CYRAZO_EXTRA_REDIRECT_URL = "REDIRECT_URL"
    }
}
