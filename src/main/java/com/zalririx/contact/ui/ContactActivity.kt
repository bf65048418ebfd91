/*
 * Hosts the contact flow. createIntent packs a form flag, optional journey info and a support id
 * into intent extras, and onCreate turns on up navigation and sets a fixed toolbar title.
 * ContactFragment reads the JOURNEY_INFO and zendeskId keys back from its host intent.
 */
package com.zalririx.contact.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalririx.contact.R
import com.zalririx.contact.domain.model.ContactJourneyInfo

class ContactActivity : BaseActivity() {

    override fun getLayoutResId(): Int = navGraphId

    private val navGraphId = R.navigation.contact_nav

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.setTitle(getString(R.string.MenuItemContactKey))
    }

    companion object {
        fun createIntent(
            context: Context?,
            journeyInfo: ContactJourneyInfo? = null,
            zendeskId: String? = null,
            isContactForm: Boolean = false
        ): Intent = Intent(context, ContactActivity::class.java).apply {
            putExtra("isContactForm", isContactForm)
            // A null journeyInfo is stored as a null extra, so readers get null back.
            putExtra("JOURNEY_INFO", journeyInfo)
            putExtra("zendeskId", zendeskId)
        }
    }
}
