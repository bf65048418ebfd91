/*
 * Shows a banner built from a MessageBannerUiModel: an icon, a message and two action texts, each
 * resolved against the view's context. Every view's visibility follows the model's Visibility
 * values, and any value other than VISIBLE hides it. bindModel overwrites every view on each call,
 * so it can be called again with a new model. The separator between the actions shows whenever
 * either action is visible.
 */
package com.zalririx.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.zalririx.common.ui.model.MessageBannerUiModel
import com.zalririx.common.ui.model.Visibility
import com.zalririx.common.ui.databinding.ErrorMessageTopBannerBinding

class ErrorMessageTopBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ErrorMessageTopBannerBinding

    init {
        // Passing true adds the inflated views under this layout.
        binding = ErrorMessageTopBannerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * True if at least one action is VISIBLE: primary VISIBLE and secondary not still gives true,
     * so the separator shows next to a single action.
     */
    private fun MessageBannerUiModel.hasVisibleLabel(): Boolean =
        primaryAction.visibility == com.zalririx.common.ui.model.Visibility.VISIBLE ||
            secondaryAction.visibility == com.zalririx.common.ui.model.Visibility.VISIBLE

    fun bindModel(model: MessageBannerUiModel) {
        binding.bannerIcon.apply {
            // Skipped by accessibility services whatever its visibility.
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            setImageDrawable(model.icon.resolveDrawable(context))
            isVisible = model.iconVisibility == com.zalririx.common.ui.model.Visibility.VISIBLE
        }

        binding.bannerMessage.text = model.text.resolveText(context)

        binding.primaryActionText.apply {
            // Text is set even when the action is hidden, so a later visibility change needs no
            // rebind.
            text = model.primaryAction.text.resolveText(context)
            isVisible = model.primaryAction.visibility == com.zalririx.common.ui.model.Visibility.VISIBLE
        }

        binding.secondaryActionText.apply {
            text = model.secondaryAction.text.resolveText(context)
            isVisible = model.secondaryAction.visibility == com.zalririx.common.ui.model.Visibility.VISIBLE
        }

        binding.actionSeparator.isVisible = model.hasVisibleLabel()
    }
}
