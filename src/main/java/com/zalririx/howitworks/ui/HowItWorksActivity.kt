/*
 * Shows a Compose screen holding only the top bar inside TicketSdkTheme; its back action calls
 * finish, closing the activity. The accessibility helper runs before super.onCreate.
 */
package com.zalririx.howitworks.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import unnamed.makeActivityScreenAccessible

class HowItWorksActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        makeActivityScreenAccessible()
        super.onCreate(savedInstanceState)
        setContent {
            TicketSdkTheme {
                HowItWorksTopBar(onBackClick = ::finish)
            }
        }
    }
}
