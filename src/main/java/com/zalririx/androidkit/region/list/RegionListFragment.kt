/*
 * Lists the communities whose ids arrive as navigation arguments and asks for confirmation before
 * a region change. onCreateView binds the layout to RegionListViewModel, starts loading those ids
 * and forwards the view model's navigation events to navigateExtension. onViewCreated sets the
 * toolbar title and installs the selection listener, which builds an alert model and shows a
 * dialog. The dialog's callback passes the chosen community back to resetSelectionAndNavigate, so
 * the view model drives both data and navigation.
 */
package com.zalririx.androidkit.region.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.community3.RegionListFragmentArgs
import app.community3.RegionListViewModel
import app.lifecycle.LifecycleCallbacks as DismissCallbackListener
import app.lifecycle.MessageAlertDialog
import app.ui.binding.RegionListBinding
import app.ui.ext.navigateExtension
import com.zalririx.androidkit.R
import com.zalririx.common.domain.model.Community
import com.zalririx.common.domain.model.CommunityId
import com.zalririx.common.model.MessageAlertUiModel
import com.zalririx.common.ui.model.ButtonActionUiModel
import com.zalririx.common.ui.model.DrawableResUiModel
import com.zalririx.common.ui.model.EmptyDrawableUiModel
import com.zalririx.common.ui.model.StringResLabelUiModel
import com.zalririx.common.ui.model.Visibility

class RegionListFragment : RegionListFragmentBase() {

    companion object

    /**
     * Scoped to this fragment, so the binding, the selection listener and the dialog callback all
     * share one instance.
     */
    private val viewModel by viewModels<RegionListViewModel>()
    private val navArgs by navArgs<RegionListFragmentArgs>()

    /**
     * A new model is built on each selection; positiveActionType must equal the string tested in
     * the dialog callback or the reset never runs.
     */
    private fun buildRegionChangeAlert() = MessageAlertUiModel(
        icon = EmptyDrawableUiModel,
        iconVisibility = Visibility.VISIBLE,
        title = StringResLabelUiModel(R.string.JourneyModalRegionChangeHeader),
        description = StringResLabelUiModel(R.string.JourneyModalRegionChangeBody),
        secondaryAction = ButtonActionUiModel(StringResLabelUiModel(R.string.GenericCancel)),
        primaryAction = ButtonActionUiModel(StringResLabelUiModel(R.string.JourneyModalRegionChangeActionChangeRegion)),
        primaryActionBackground = DrawableResUiModel(R.drawable.btn_primary_rounded),
        positiveActionType = "RESET_COMPANION_ACTION"
    )

    private fun showConfirmationDialog(model: MessageAlertUiModel, community: Community) {
        val dialog = MessageAlertDialog.bindOrCreate(MessageAlertDialog.find(childFragmentManager), model)
        // The listener is set on every call, so it captures the latest community even when an
        // existing dialog is reused.
        dialog.setActionListener(
            object : DismissCallbackListener {
                override fun onBackground() {
                    // Only a model carrying this tag triggers the reset; any other model makes
                    // onBackground do nothing.
                    if (model.positiveActionType == "RESET_COMPANION_ACTION") {
                        viewModel.resetSelectionAndNavigate(community)
                    }
                }

                override fun onForeground() {}
            })
        // Only show the dialog if it is not already attached to the fragment manager
        if (!dialog.isAdded) {
            // Not cancelable, so a back press or an outside touch cannot dismiss it.
            dialog.isCancelable = false
            dialog.show(childFragmentManager, "MessageAlertDialog")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val regionListBinding = RegionListBinding.inflate(inflater, container, false)
        regionListBinding.apply {
            lifecycleOwner = getViewLifecycleOwner()
            // The qualified this is needed because inside apply, viewModel names the binding's
            // property rather than the fragment's.
            viewModel = this@RegionListFragment.viewModel
            regionList.addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
        }
        // Runs on each view creation, so returning from the back stack reloads the list; each id
        // string is wrapped as a CommunityId in its given order.
        viewModel.loadCommunities(navArgs.communityIds.map { s -> CommunityId(s) })
        // Observed with the view lifecycle, so events stop once the view is destroyed.
        viewModel.navigationEvents.observe(getViewLifecycleOwner()) { navDirection ->
            navigateExtension(navDirection)
        }
        return regionListBinding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity
            ?.findViewById<Toolbar>(R.id.toolbar)
            ?.apply { title = getString(R.string.StationRegionSelectorTitle) }
        // Replaced on each view creation, so it refers to this fragment's current
        // childFragmentManager.
        viewModel.onSelectListener = { community: Community ->
            val alertModel = buildRegionChangeAlert()
            showConfirmationDialog(alertModel, community)
        }
    }

}
