/*
 * Shows the About screen as a Compose view and turns its taps into analytics events, activity
 * launches, a logout prompt and view-model calls. Some taps start activities directly, while
 * others only call the view model; the navigation events it posts are handled by onNavigation,
 * which opens a legal document, the accessibility URL or, after logout, the startup screen. Both
 * the event observer and the composition are tied to the fragment's view lifecycle, so each new
 * view registers them again.
 */
package com.zalririx.about.ui

import analytics.AnalyticsEventSender
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import app.about.AboutScreen
import app.analytics.event.ViewDataProtectionRulesEvent
import app.analytics.event.ViewTermsAndConditionsEvent
import app.analytics3.EventName
import app.theme2.AppTheme as ZalririxTheme
import app.ui.ext.handleNavigation
import com.zalririx.about.R
import com.zalririx.about.ui.company.AboutCompanyActivity
import com.zalririx.androidkit.signup.StartupActivity
import com.zalririx.common.domain.model.LegalDocumentCategory
import com.zalririx.legaldocument.ui.LegalDocumentActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AboutFragment : AboutBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not leave duplicate observers behind.
        viewModel.navigationEvents.observe(viewLifecycleOwner) { it.onNavigation() }

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle ends, not when the view
            // is detached, so it survives being detached while the fragment keeps its view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ZalririxTheme {
                    // Collects state only while the lifecycle is at least started, so the screen
                    // does not recompose while it is in the background.
                    val aboutState by viewModel.state.collectAsStateWithLifecycle()
                    AboutScreen(
                        model = aboutState,
                        showPartners = { showPartners() },
                        showCompanyZalririx = { showAboutCompany() },
                        showTermsAndConditions = { showTermsAndConditions() },
                        showDataProtection = { showDataProtection() },
                        onLogout = { onLogout() },
                        showOpenSourceLicenses = { showOpenSourceLicences() },
                        showAccessibilityStatement = { showAccessibilityStatement() },
                        onRevealAppDomainClick = { viewModel.onAppVersionTapped() },
                    )
                }
            }
        }
    }

    /**
     * Expression-bodied, so the when must cover every case; the partners screen does not appear
     * here because showPartners navigates directly.
     */
    private fun AboutNavigation.onNavigation() =
        when (this) {
            is AboutNavigation.ToLegalDocument ->
                legalDocumentType.let { type ->
                    startActivity(
                        LegalDocumentActivity.createIntent(requireContext(), type, LegalDocumentCategory.ACKNOWLEDGED)
                    )
                }
            // Clearing the task removes the logged-in screens from the back stack, so Back from
            // the startup screen cannot return to them.
            AboutNavigation.LoggedOut -> startActivity(Intent(requireContext(), StartupActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            })
            is AboutNavigation.ToAccessibilityStatement -> {
                Uri.parse(url.toString()).also { uri ->
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
            }
        }

    private fun onLogout() {
        // The view model is asked to log out only after the user confirms; Cancel just closes the
        // dialog.
        AlertDialog.Builder(context, R.style.AlertDialogStyle)
            .setTitle(R.string.FtqLabLogoutConfirmTitle)
            .setMessage(R.string.FtqLabLogoutConfirmSubtitle)
            .setNegativeButton(R.string.FtqLabLogoutConfirmCancel) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(R.string.FtqLabLogoutConfirmLeave) { dialog, _ ->
                viewModel.logOut()
                dialog.dismiss()
            }
            .show()
    }

    private fun showAboutCompany() {
        // The analytics event is sent before the activity starts.
        analyticsEventTracker.trackKey(EventName.VIEW_ABOUT_ZALRIRIX_SCREEN)
        val intent = Intent(activity, AboutCompanyActivity::class.java)
        startActivity(intent)
    }

    private fun showAccessibilityStatement() {
        // Starts no activity itself; the only path shown that opens the statement is the
        // ToAccessibilityStatement branch of onNavigation.
        viewModel.openAccessibilityStatement()
    }

    private fun showDataProtection() {
        analyticsEventTracker.sendEvent(ViewDataProtectionRulesEvent.aboutMenu)
        viewModel.openPrivacyPolicy()
    }

    private fun showOpenSourceLicences() {
        // Opens the Play Services screen that lists the open source licenses bundled with the app.
        val intent = Intent(requireActivity(), OssLicensesMenuActivity::class.java)
        startActivity(intent)
    }

    private fun showPartners() {
        analyticsEventTracker.trackKey(EventName.VIEW_PARTNER_SCREEN)
        // Partners stay inside this fragment's navigation graph instead of starting a separate
        // activity.
        findNavController().handleNavigation(AboutNavigation.ToPartners)
    }

    private fun showTermsAndConditions() {
        analyticsEventTracker.sendEvent(ViewTermsAndConditionsEvent.aboutMenu)
        viewModel.openGtc()
    }

    /**
     * Hilt injects this field when the fragment is attached; only the click handlers read it.
     */
    @Inject lateinit var analyticsEventTracker: AnalyticsEventSender

    /**
     * Scoped to this fragment and created lazily when onCreateView first reads it.
     */
    private val viewModel: AboutViewModel by viewModels()
}
