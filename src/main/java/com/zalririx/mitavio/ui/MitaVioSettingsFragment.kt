/*
 * Shows a screen with one toggle row bound to MitaVioSettingsViewModel, where a tap on the root
 * layout calls toggleMitaVio. When the view model fires consentRequiredEvent, a dialog that cannot
 * be cancelled offers to open the system notification settings for this app. Returning from there
 * with the matching request code calls onEnableClicked. Choosing cancel calls onScreenOpened
 * instead. onResume calls openSettingsScreen on every resume, and Android delivers
 * onActivityResult before onResume, so after a return from settings onEnableClicked runs first.
 */
package com.zalririx.mitavio.ui

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.viewModels
import app.mitavio.FragmentMitaVioSettingsBinding
import app.ui.ext.setFocusHighlight
import com.zalririx.mitavio.R
import mitavio.MitaVioSettingsViewModel

internal class MitaVioSettingsFragment : MitaVioInjectedFragment() {

    companion object {
        /**
         * Request code that onActivityResult checks to recognise the return from the notification
         * settings screen.
         */
        private const val NOTIFICATION_SETTING_ACTIVITY_CODE = 1993
    }

    private val viewModel by viewModels<MitaVioSettingsViewModel>()
    private lateinit var binding: FragmentMitaVioSettingsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMitaVioSettingsBinding.inflate(inflater, container, false)
        // Binding to the view's lifecycle lets LiveData in the layout update the view and stop
        // once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // Observing with viewLifecycleOwner keeps a recreated view from adding a second observer
        // that would show the dialog twice.
        viewModel.consentRequiredEvent.observe(viewLifecycleOwner) {
            showPermissionDialog()
        }
        attachAccessibility(binding.rootLayout)
        binding.rootLayout.setOnClickListener { viewModel.toggleMitaVio() }
        setFocusHighlight(binding.rootLayout)
        return binding.root
    }

    private fun openAppNotificationSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context?.packageName)
        try {
            // If no activity handles the intent, onMessageDismissed runs instead and
            // onActivityResult is never reached for this request.
            startActivityForResult(intent, NOTIFICATION_SETTING_ACTIVITY_CODE)
        } catch (e: ActivityNotFoundException) {
            viewModel.onMessageDismissed()
        }
    }

    private fun showPermissionDialog() {
        val builder = AlertDialog.Builder(context, R.style.AlertDialogStyle)
        // Because the dialog cannot be cancelled, back or an outside touch cannot close it, so one
        // of the two button callbacks always runs.
        builder.setMessage(R.string.MitaVioSettingsNotificationsPermissionsAlertMessage)
            .setTitle(R.string.MitaVioSettingsNotificationsPermissionsAlertTitle)
            .setCancelable(false)
            .setPositiveButton(R.string.NoPermissionGoToSettings) { _, _ ->
                openAppNotificationSettings()
            }
            .setNegativeButton(R.string.GenericCancel) { dialog, _ ->
                viewModel.onScreenOpened()
                dialog.dismiss()
            }
        builder.create().show()
    }

    private fun attachAccessibility(
        view: View
    ) {
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // The label is read each time node info is built, so it follows view-model changes
                // without attaching the delegate again.
                info.contentDescription = viewModel.accessibilityLabel
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so any return from that screen triggers onEnableClicked.
        if (requestCode == NOTIFICATION_SETTING_ACTIVITY_CODE) {
            viewModel.onEnableClicked()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.openSettingsScreen()
    }
}
