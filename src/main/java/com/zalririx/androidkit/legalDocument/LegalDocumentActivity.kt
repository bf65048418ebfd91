/*
 * Shows a legal document screen: it turns on the up arrow, titles the toolbar from an intent
 * extra, and puts a LegalDocumentFragment in the content frame.
 */
package com.zalririx.androidkit.legalDocument

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.zalririx.common.ToolbarActivity as BaseActivity
import com.zalririx.androidkit.R

class LegalDocumentActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Only an extra equal to the GTC enum name gives the GTC title; any other string gives the
        // privacy policy title, and a missing extra keeps the default title.
        intent?.getStringExtra("LEGAL_DOCUMENT_NAME_KEY")?.let {
            findViewById<Toolbar>(R.id.toolbar)?.title =
                getString(
                    if (it == LegalDocumentFragment.DocumentType.GTC.name)
                        R.string.AboutMenuGTCTitle else R.string.AboutMenuPrivacyPolicyTitle
                )
        }

        supportFragmentManager
            .beginTransaction()
            .s(R.id.content_frame, LegalDocumentFragment())
            .i()

    }
}
