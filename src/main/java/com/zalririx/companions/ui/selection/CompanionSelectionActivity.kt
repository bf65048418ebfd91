/*
 * Shows the companion selection Compose screen full-screen, sliding it up on open and down on
 * close. Android 14 and later register both transitions once in onCreate, while older versions use
 * the deprecated pending-transition call on open and in finish().
 */
package com.zalririx.companions.ui.selection

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import com.zalririx.common.R
import unnamed.ActivityTransitions
import unnamed.BaseActivity
import unnamed.ComposeActivityContent
import unnamed.ViewAccessibilityHelper

public class CompanionSelectionActivity : BaseActivity() {

    @SuppressLint("NewApi")
    @Suppress("DEPRECATION")
    override fun finish() {
        super.finish()
        // Android 14 and later already registered this close transition in onCreate, so the
        // deprecated call runs only below that level, after super.finish().
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overridePendingTransition(0, R.anim.slide_out_down)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ViewAccessibilityHelper.install(this)
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityTransitions.overrideOpenTransition(this, R.anim.slide_in_up)
            ActivityTransitions.overrideCloseTransition(this, R.anim.slide_out_down)
        } else {
            // Slides this activity in while the activity beneath plays slide_in_hold.
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_hold)
        }

        // The screen's close request goes through finish(), so the exit slide applies there too.
        ComposeActivityContent.setContent(this) {
            CompanionSelectionScreen(
                modifier = Modifier.fillMaxSize(),
                onCloseRequested = {
                    finish()
                },
            )
        }
    }
}
