/*
 * Hosts a web page in a fragment, configured from intent extras and a stored "from_login" flag.
 * The flag is read first, hides the toolbar's up button and is forwarded to the fragment as
 * "key_show_button". A "title" extra replaces the blank title. Without a "url" extra the activity
 * finishes.
 */
package com.zalririx.androidkit.web

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.datastore.PreferencesRepository
import app.hilt.WebViewFragment
import com.zalririx.androidkit.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class WebViewActivity : BaseWebViewActivity() {

    @Inject
    lateinit var sharedPreferences: PreferencesRepository

    private fun setupToolbar(fromLogin: Boolean): Toolbar {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        // Back button
        supportActionBar?.setDisplayHomeAsUpEnabled(!fromLogin)
        supportActionBar?.setDisplayShowHomeEnabled(!fromLogin)

        // Hiding default title
        supportActionBar?.title = ""

        return toolbar!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before setupToolbar, which looks up the toolbar in this layout.
        setContentView(R.layout.fragment_activity)

        // Blocks the main thread until the read ends; a failed read counts as false.
        val fromLogin = runBlocking {
            sharedPreferences.getBoolean("from_login", false).getOrElse { false }
        }

        val toolbar = setupToolbar(fromLogin)

        intent.getStringExtra("title")?.let {
            toolbar.title = it
        }

        intent.getStringExtra("url")?.let {
            val fragment = WebViewFragment()

            val args = Bundle().apply {
                putString("url", it)
                putBoolean("key_show_button", fromLogin)
            }

            fragment.arguments = args

            supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit()
        } ?: run {
            finish()
        }
    }

    companion object
}
