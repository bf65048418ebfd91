/*
 * Shows the Bluetooth-permission request screen; tapping continue asks a hosting
 * PermissionsAcceptanceActivity to request Bluetooth scan permission. Accessibility delegates
 * chain the views so a screen reader visits title, subtitle, continue button and finally the
 * header.
 */
package app.injection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.Fragment
import app.ui.binding.FragmentBluetoothPermissionRequestBinding
import app.ui.ext.applyWindowInsets
import com.zalririx.androidkit.signup.permissions.PermissionsAcceptanceActivity

class ConsentFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The root is not attached here, since the fragment manager inserts the returned view into
        // the container.
        val binding = FragmentBluetoothPermissionRequestBinding.inflate(inflater, container, false)

        binding.topSection.applyWindowInsets()

        // With a different host activity, or no activity at all, the safe cast gives null and the
        // click is ignored.
        binding.continueButton.setOnClickListener {
            (activity as? PermissionsAcceptanceActivity)?.requestBluetoothScanPermission()
        }

        // These callbacks fire whenever node info is requested, so each traversal link is
        // reapplied on every query.
        ViewCompat.setAccessibilityDelegate(binding.bluetoothTitle, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat,
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Clearing the traversal-after link keeps the title first in the chain.
                info.setTraversalAfter(null)
            }
        })

        ViewCompat.setAccessibilityDelegate(binding.bluetoothSubTitle, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat,
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.setTraversalAfter(binding.bluetoothTitle)
            }
        })

        ViewCompat.setAccessibilityDelegate(binding.continueButton, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat,
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.setTraversalAfter(binding.bluetoothSubTitle)
            }
        })

        ViewCompat.setAccessibilityDelegate(binding.bluetoothHeader, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat,
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // The header follows the button, so it is the last of the four a screen reader
                // reaches.
                info.setTraversalAfter(binding.continueButton)
            }
        })

        // Marking the header as a heading does not change traversal order; it only exposes the
        // view to heading navigation.
        ViewCompat.setAccessibilityHeading(binding.bluetoothHeader, true)

        return binding.root
    }
}
