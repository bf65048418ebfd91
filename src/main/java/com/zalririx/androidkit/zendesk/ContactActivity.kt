/*
 * Shows ContactFragment under a toolbar titled with the contact menu string, with up navigation
 * turned on. createIntent builds the launching Intent. It stores the contact-form flag, journey id
 * and Zendesk id as extras under fixed string keys, which any reader must match.
 */
package com.zalririx.androidkit.zendesk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.transaction
import com.zalririx.common.ToolbarActivity as BaseActivity
import com.zalririx.androidkit.R

class ContactActivity : BaseActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setDisplayShowHomeEnabled(true)

		// The non-null lookup requires the layout to contain R.id.toolbar.
		findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.MenuItemContactKey)

		supportFragmentManager.transaction {
			replace(R.id.content_frame, ContactFragment())
		}
	}

	companion object Launcher {
		fun createIntent(context: Context?,
		                 journeyId: String = "",
		                 zendeskId: String? = "",
		                 isContactForm: Boolean = false): Intent {
			return Intent(context, ContactActivity::class.java).apply {
				putExtra("IS_CONTACT_FORM", isContactForm)
				putExtra("JOURNEY_ID", journeyId)
				// A null zendeskId is still put under this key.
				putExtra("ZENDESK_ID", zendeskId)
			}
		}
	}
}
