/*
 * Puts a customer-care request screen, built by RemoteRequestService, inside the fragment's
 * layout. onCreateView starts a coroutine that reads the journey id and support id from the host
 * intent and asks the service for a view. Each callback result is routed through dispatchResult.
 * The fragment ends the host activity when a message is sent or when the screen can't be built.
 * Both exits go through finishWithResult, which sets an OK result only after a successful send.
 */
package com.zalririx.contact.ui

import timber.log.Timber
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.zalririx.common.domain.model.CustomerCareResult
import com.zalririx.contact.R
import com.zalririx.contact.domain.model.ContactJourneyInfo
import app.error2.ApiError as ApiErrorMessage
import app.customercare2.RemoteRequestService
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.solneno.ReportMessageErrorDialog
import app.ui.ext.applyWindowInsets
import app.ui.ext.makeSnackbarForView

class ContactFragment : BaseFragment() {

    @Inject
    lateinit var customerCareFactory: RemoteRequestService

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_contact, container, false)
        val rootView = view as ViewGroup
        // Runs on the view's lifecycle scope, so the work is cancelled once the fragment's view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val journeyInfo: ContactJourneyInfo? =
                activity?.intent?.getParcelableExtra("JOURNEY_INFO")
            val zendeskId = activity?.intent?.getStringExtra("zendeskId")

            val contactRequestView = customerCareFactory.sendRequest(
                journeyInfo?.id,
                zendeskId,
                requireContext(),
                viewLifecycleOwner.lifecycleScope
            ) {
                dispatchResult(it, rootView)
            }

            // A null view means the request screen could not be created. The user sees an error
            // snackbar, and the activity closes without setting a result.
            if (contactRequestView == null) {
                Timber.w("Could not create CC SDK screen - returning")
                makeSnackbarForView(
                    ReportMessageErrorDialog(),
                    rootView
                )?.show()
                finishWithResult()
            } else {
                rootView.addView(contactRequestView)
            }

            // This runs after either branch, so the progress bar is hidden whether or not the
            // request view was added.
            val progressBarView: View = rootView.requireViewById<View>(R.id.contactProgressBar)
            progressBarView.visibility = View.GONE
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyWindowInsets()
    }

    private fun dispatchResult(result: CustomerCareResult, rootView: View) {
        when (result) {
            CustomerCareResult.ApiError -> {
                makeSnackbarForView(
                    ApiErrorMessage(),
                    rootView
                )?.show()
            }
            CustomerCareResult.Success -> finishWithResult(contactMessageSent = true)
        }
    }

    private fun finishWithResult(contactMessageSent: Boolean = false) {
        // Does nothing once the lifecycle has fallen below CREATED, that is, after the fragment
        // has been destroyed.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return
        if (!contactMessageSent) {
            activity?.finish()
            return
        }
        val resultData = Intent()
        resultData.putExtra("contact_message_sent", true)
        activity?.setResult(Activity.RESULT_OK, resultData)
        activity?.finish()
    }
}
