/*
 * Binds the settings screen to its view model and reloads the settings on every resume. When the
 * view model's closeEvent fires, a dialog that cannot be dismissed asks the user to open the app's
 * notification settings. Cancel refreshes the view model, and confirm launches the system screen
 * with request code 1993. Coming back with that code makes the view model sync with the
 * notification state. If no activity can handle the intent, the view model's openInfo is called
 * instead.
 */
package com.zalririx.androidkit.settings.ticket.mitavio

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.zalririx.androidkit.R
import databinding.FragmentSmartStopSettingsBinding

class MitaVioSettingsFragment : BaseSettingsFragment() {

    private lateinit var binding: FragmentSmartStopSettingsBinding
    private val viewModel: MitaVioSettingsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view is not attached here because the fragment host adds the returned root itself.
        binding = FragmentSmartStopSettingsBinding.inflate(inflater, container, false)
        binding.apply {
            // With the view's lifecycle as owner, bound LiveData stops updating once the view is
            // destroyed, even while the fragment itself lives on.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@MitaVioSettingsFragment.viewModel
        }
        viewModel.closeEvent.observe(viewLifecycleOwner) {
            showPermissionDialog()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the fragment returns to the foreground, not only when it is first
        // created.
        viewModel.loadSettings()
    }

    private fun openAppNotificationSettings() {
        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        // The package name is null when the fragment has no context.
        intent.putExtra("android.provider.extra.APP_PACKAGE", context?.packageName)
        try {
            // The request code must match the check in onActivityResult, or the sync on return is
            // skipped.
            startActivityForResult(intent, 1993)
        } catch (e: ActivityNotFoundException) {
            viewModel.openInfo()
        }
    }

    private fun showPermissionDialog() {
        val builder = AlertDialog.Builder(context, R.style.AlertDialogStyle)
        with(builder) {
            setMessage(R.string.MitaVioSettingsNotificationsPermissionsAlertMessage)
            setTitle(R.string.MitaVioSettingsNotificationsPermissionsAlertTitle)
            setCancelable(false)
            setPositiveButton(R.string.NoPermissionGoToSettings) { _: DialogInterface?, _: Int ->
                openAppNotificationSettings()
            }
            setNegativeButton(R.string.GenericCancel) { dialog: DialogInterface, _: Int ->
                viewModel.refresh()
                dialog.dismiss()
            }
            create()
        }.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the system notification settings opened above
        if (requestCode == 1993) {
            viewModel.syncWithNotificationState()
        }
    }
}
