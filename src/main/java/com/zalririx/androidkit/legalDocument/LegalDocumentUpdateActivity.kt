/*
 * Hosts LegalDocumentUpdateFragment full screen with no up arrow, a hidden toolbar and an ignored
 * back press, so neither up nor back leaves this screen.
 */
package com.zalririx.androidkit.legalDocument

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.zalririx.common.ToolbarActivity as BaseActivity
import com.zalririx.androidkit.R

class LegalDocumentUpdateActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)
        findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE

        supportFragmentManager
            .beginTransaction()
            .s(R.id.content_frame, LegalDocumentUpdateFragment())
            .i()
    }

    /**
     * super is not called, so a back press never pops or finishes this activity.
     */
    override fun onBackPressed() {
        //disable physical back button
    }
}
