/*
 * Shows a WebViewFragment for the URL passed in the launching intent, and finishes at once when no
 * URL is given. The stored from_login flag is read synchronously before the toolbar is built. It
 * hides the up navigation and is passed to the fragment as key_show_button. sharedPreferences must
 * be assigned before onCreate, which reads it.
 */
package com.zalririx.webview

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.zalririx.common.R
import kotlinx.coroutines.runBlocking
import kz.WebViewFragment
import pw.PreferencesStore
import wo.EdgeToEdgeHelper

class WebViewActivity : BaseActivity() {
    lateinit var sharedPreferences: PreferencesStore

    private fun setupToolbar(fromLogin: Boolean): Toolbar =
        findViewById<Toolbar>(R.id.toolbar).apply {
            setSupportActionBar(this)
            // Coming from login disables the toolbar's up arrow, so the toolbar offers no way
            // back.
            supportActionBar?.setDisplayHomeAsUpEnabled(!fromLogin)
            supportActionBar?.setHomeButtonEnabled(!fromLogin)
            supportActionBar?.title = ""
        }

    /**
     * Sends the up arrow through the back dispatcher, so it behaves like a system back press.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView, ahead of layout inflation.
        EdgeToEdgeHelper.enableEdgeToEdge(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_activity)

        // Apply window insets to content root
        val contentRoot = findViewById<View>(R.id.content_root_layout)
        EdgeToEdgeHelper.applyWindowInsets(this, contentRoot)

        // A failed preference read counts as not coming from login
        val fromLogin = runBlocking { sharedPreferences.getBoolean("from_login", false).getOrDefault(false) }
        val toolbar = setupToolbar(fromLogin)

        // The title set to empty in setupToolbar is replaced only when the intent carries one.
        intent.getStringExtra("title")?.let { toolbar.title = it }

        val url = intent.getStringExtra("url")
        if (url == null) {
            finish()
        } else {
            val fragment: Fragment = WebViewFragment()
            fragment.also {
                it.arguments = Bundle().apply {
                    putString("url", url)
                    putBoolean("key_show_button", fromLogin)
                }
            }

            supportFragmentManager
                .beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commit()
        }
    }

    companion object
}
