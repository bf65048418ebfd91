/*
 * Receives a deeplink and forwards its data string as EXTRA_URL to CustomTabActivity with the
 * redirect action, then finishes. The flags clear any activities above an existing
 * CustomTabActivity and deliver the intent to it instead of creating a new one. NEW_TASK is needed
 * because the start goes through the application context.
 */
package ch.sbb.spc

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.c_2

import org.slf4j.LoggerFactory

class OAuthActivity : c_2() {

    companion object {
        private val LOGGER = LoggerFactory.getLogger(OAuthActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LOGGER.info("Deeplink intent received")

        // Forward the received deeplink URL to the custom tab activity
        val startCustomTab = Intent(this, CustomTabActivity::class.java)
        startCustomTab.action = CustomTabActivity.CUSTOM_TAB_REDIRECT_ACTION
        startCustomTab.putExtra(CustomTabActivity.EXTRA_URL, intent.dataString)

        startCustomTab.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                or Intent.FLAG_ACTIVITY_SINGLE_TOP
                or Intent.FLAG_ACTIVITY_NEW_TASK)
        applicationContext.startActivity(startCustomTab)

        finish()
    }

}
