/*
 * Hosts the anonymous companions Compose screen inside a Material bottom sheet dialog.
 * onCreateView inflates a view-binding layout, shows a close handle only on large screens, then
 * sets Compose content that wraps the screen in SheetContainer and hands it the fragment-scoped
 * view model. onStart then forces the sheet into its expanded state each time the dialog starts.
 */
package com.zalririx.companions.anonymous.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.zalririx.companions.anonymous.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import sheet.SheetContainer
import screen.isLargeScreen
import databinding.AnonymousCompanionsBottomSheetBinding
import companions.AnonymousCompanionsScreen
import companions.AnonymousCompanionsViewModel
import views.setup

@AndroidEntryPoint
class AnonymousCompanionsBottomSheet : BottomSheetDialogFragment() {

    private val viewModel by viewModels<AnonymousCompanionsViewModel>()

    override fun getTheme(): Int = R.style.AnonymousCompanionsBottomSheet

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AnonymousCompanionsBottomSheetBinding.inflate(inflater)

        val resources = requireContext().resources
        if (resources.isLargeScreen) {
            binding.closeDragHandleAnonymousCompanions.isVisible = true
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws if the click
            // arrives after the fragment's state has been saved.
            binding.closeDragHandleAnonymousCompanions.setOnClickListener { dismissAllowingStateLoss() }
            binding.closeDragHandleAnonymousCompanions.setup()

            binding.sheetContent.isFocusable = false
        }

        binding.composeView.apply {
            // Keeps the composition alive until the view tree's lifecycle is destroyed, so it is
            // disposed together with the inflated view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { ComposeSheetContent() }
        }

        return binding.root
    }

    @Composable
    private fun ComposeSheetContent() {
        SheetContainer { ComposeSheetScreen() }
    }

    @Composable
    private fun ComposeSheetScreen() {
        AnonymousCompanionsScreen(viewModel)
    }

//region Lifecycle Hooks
    override fun onStart() {
        super.onStart()
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
//endregion
}
