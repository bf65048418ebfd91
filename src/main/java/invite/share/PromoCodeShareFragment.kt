/*
 * Hosts the invite-friends screen by inflating the data-bound layout, binding it to
 * PromoCodeViewModel and registering itself as that model's listener, so copy and share requests
 * come back here. Copying puts the code on the system clipboard, and sharing opens a chooser for a
 * plain-text send intent. The listener is reassigned on every view creation and points at the
 * current fragment.
 */
package invite.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.viewModels
import app.invitefriends.databinding.FragmentInviteFriendsBinding
import com.zalririx.invitefriends.R

class PromoCodeShareFragment : BaseShareFragment(), PromoCodeShareListener {
    private val viewModel by viewModels<PromoCodeViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentInviteFriendsBinding.inflate(inflater, container, false).run {
        // Ties LiveData-bound expressions in the layout to the view lifecycle rather than the
        // fragment's, so updates stop when the view is destroyed.
        lifecycleOwner = viewLifecycleOwner
        setViewModel(this@PromoCodeShareFragment.viewModel)
        installButtonRole(this)
        this@PromoCodeShareFragment.viewModel.listener = this@PromoCodeShareFragment
        ViewCompat.setAccessibilityHeading(inviteFriendsTitle, true)
        root
    }

    private fun installButtonRole(binding: FragmentInviteFriendsBinding) {
        // Announce the invite control as a button to accessibility services.
        ViewCompat.setAccessibilityDelegate(
            binding.inviteButton,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // Reporting the Button class name makes accessibility services announce the
                    // control as a button, and the super call keeps the default node details.
                    info.className = Button::class.java.name
                }
            }
        )
    }

    override fun copyCode(code: String) {
        // When the fragment is detached, context is null, the nullable cast yields null and the
        // copy does nothing.
        val clipboardManager =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("Promotion code", code)
        clipboardManager?.setPrimaryClip(clip)
    }

    override fun shareCode(formattedAmount: String, promoCode: String) {
        val sharingTitle = getString(R.string.PromoCodeShareTitle)
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(
                Intent.EXTRA_TEXT,
                getString(
                    R.string.PromoCodeSharingTextLong,
                    formattedAmount,
                    promoCode
                )
            )
            putExtra(Intent.EXTRA_SUBJECT, sharingTitle)
        }.let {
            Intent.createChooser(it, sharingTitle)
        }.also {
            // Plain assignment replaces any flags already on the chooser intent, and the next line
            // adds NEW_TASK so both flags are set.
            it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            it.flags = it.flags or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(it)
        }

    }

    companion object
}
