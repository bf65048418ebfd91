/*
 * Shows a Compose partners screen inside a fragment and turns its four click callbacks into
 * analytics events and outgoing intents. onCreateView passes the view model's data and the handler
 * references to PartnersScreen, and each handler records an event before it starts an activity.
 * Contact goes through an activity-result launcher, whose callback shows a snackbar once the view
 * is started, when the returned intent reports a sent message. The map handler asks for a PDF
 * viewer and falls back to an error snackbar and a log entry when none can handle it.
 */
package com.zalririx.about.ui.partners

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import analytics.AnalyticsEventSender
import app.about2.PartnersScreen
import app.about2.PartnersViewModel
import app.analytics.event.ContactPartnerEvent
import app.analytics3.EventName
import app.error2.ApiError
import app.theme2.AppTheme
import app.ui.ext.makeSnackbarForView
import com.zalririx.about.data.model.Partner
import com.zalririx.contact.ui.ContactActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber
import snackbar.SnackbarMessage
import snackbar.showSnackbar

@AndroidEntryPoint
class PartnersFragment : PartnersFragmentBase() {
    @Inject
    lateinit var analyticsEventTracker: AnalyticsEventSender

    private val viewModel by viewModels<PartnersViewModel>()
    /**
     * Registration runs during field initialization, so it happens before the fragment is created,
     * which the Activity Result API requires; registering later from a click handler would throw.
     */
    private val contactLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleContactResult(result)
    }

    private fun handleContactResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            // The extra defaults to false, so a result with no data or no flag shows nothing; only
            // an explicit true leads to the snackbar.
            if (data?.getBooleanExtra("contact_message_sent", false) == true) {
                viewLifecycleOwner.lifecycleScope.launch {
                    // A result can arrive before the view is started; waiting for STARTED keeps
                    // the snackbar off a hidden view, and the view-lifecycle scope drops the wait
                    // if the view is destroyed.
                    viewLifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
                        makeSnackbarForView(SnackbarMessage(), requireView())?.show()
                    }
                }
            }
        }
    }

    private fun onCommunityWebsiteClicked(partner: Partner) {
        analyticsEventTracker.trackKey(EventName.VIEW_COMMUNITY_WEBSITE)
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(partner.url)))
    }

    private fun onContactClicked(partner: Partner) {
        analyticsEventTracker.sendEvent(ContactPartnerEvent(partner.zendeskKey))
        contactLauncher.launch(
            ContactActivity.createIntent(
                context = context,
                zendeskId = partner.zendeskKey,
                isContactForm = true
            ),
        )
    }

    private fun onDisplayMapClicked(partner: Partner) {
        analyticsEventTracker.trackKey(EventName.VIEW_PARTNER_MAP)
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            // The PDF MIME type limits matching to apps that open PDFs, so a device without one
            // lands in the catch.
            intent.setDataAndType(Uri.parse(partner.mapUrl), "application/pdf")
            // NO_HISTORY keeps the viewer off the back stack once the user leaves it.
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            (view as? ViewGroup)?.let { showSnackbar(it, ApiError()) }
            Timber.e(e, "display map error")
        }
    }

    private fun onTicketSellerWebsiteClicked(partner: Partner) {
        analyticsEventTracker.trackKey(EventName.VIEW_PARTNER_WEBSITE)
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(partner.ticketSellerUrl)))
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle owner, which for a
            // fragment is its view lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    PartnersScreen(
                        uiModel = viewModel.repository,
                        onCommunityWebsiteClicked = ::onCommunityWebsiteClicked,
                        onTicketSellerWebsiteClicked = ::onTicketSellerWebsiteClicked,
                        onDisplayMapClicked = ::onDisplayMapClicked,
                        onContactClicked = ::onContactClicked,
                    )
                }
            }
        }
    }
}
