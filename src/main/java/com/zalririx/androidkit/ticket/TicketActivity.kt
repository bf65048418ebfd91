/*
 * Shows a ticket pager with screenshots blocked and full screen brightness, and finishes once the
 * view model's tracking state emits false. onCreate does all setup in order: layout, insets,
 * toolbar, resources for the tracker identifier's locale, the notification flag and the pager
 * fragment. It then collects the filtered state while the activity is started.
 */
package com.zalririx.androidkit.ticket

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ticket.ui.TicketPagerFragment
import app.ui.EdgeToEdgeSetup
import com.zalririx.androidkit.R
import ticket.viewmodel.TrackingViewModel
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Activity that shows a ticket and closes itself when the ticket close event is received.
 */
class TicketActivity : BaseTicketActivity() {
    private val viewModel by viewModels<TrackingViewModel>()

    private var cachedResources: Resources? = null
    private val edgeToEdge: EdgeToEdgeSetup = EdgeToEdgeSetup()

    private fun setMaxBrightness() {
        window.attributes.screenBrightness = 1.0f
    }

    private fun setupActionBar() {
        val myToolbar = findViewById<View>(R.id.toolbar) as Toolbar?
        setSupportActionBar(myToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setLogo(R.drawable.ic_logo)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /**
     * A null tag keeps the context's own resources. A tag such as "fr-CA" gives resources built
     * from a copy of the current configuration with that locale set, so the original configuration
     * is not changed.
     */
    private fun createLocalizedResources(context: Context, tag: String?): Resources {
        return if (tag != null) {
            val locale = Locale.forLanguageTag(tag)
            val config = Configuration(context.resources.configuration)
            config.setLocale(locale)
            context.createConfigurationContext(config).resources ?: context.resources
        } else {
            context.resources
        }
    }

    /**
     * Until onCreate assigns cachedResources, including during setContentView, this returns the
     * activity's default resources.
     */
    override fun getResources(): Resources = cachedResources ?: super.getResources()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and showing the window on non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.fragment_activity)
        val rootView = findViewById<View>(com.zalririx.common.R.id.content_root_layout)!!
        applyEdgeToEdge(this, rootView)
        setupActionBar()
        setMaxBrightness()

        cachedResources = createLocalizedResources(baseContext, viewModel.getTrackerIdentifier())

        // Runs only when the intent has extras; a missing key counts as false.
        intent.extras?.let { bundle ->
            val shownFromNotification =
                bundle.getBoolean("shown_from_notification", false)
            viewModel.onWarningsVisibilityChanged(shownFromNotification)
        }

        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, TicketPagerFragment())
            .commit()

        // Collection runs only while the activity is at least started. It is cancelled on stop and
        // starts again on the next start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // FilteredFlow drops true values, so TicketCloseCollector finishes the activity on
                // the first false state.
                FilteredFlow(viewModel.mutableTrackingState)
                    .collect(TicketCloseCollector(this@TicketActivity))
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    fun applyEdgeToEdge(activity: Activity, contentView: View) = edgeToEdge.setupEdgeToEdge(activity, contentView)

    companion object
}
