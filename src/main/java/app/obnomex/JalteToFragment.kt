/*
 * Hosts the community selection screen and returns the chosen community to the calling activity.
 * The layout is bound to JalteToViewModel2 with the view's lifecycle, and the fragment registers
 * itself as that view model's callback so that onCancel and onCommunitySaved can end the screen.
 * Both paths go through finishWithCommunity, which puts the selected community id into the result
 * intent when there is one.
 */
package app.obnomex

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.jalteto.FragmentJalteToBinding
import app.ui.ext.applyWindowInsets
import com.zalririx.common.ToolbarActivity
import com.zalririx.jalteto.R

/**
 * Fragment for community selection
 */
class JalteToFragment : BaseCommunityFragment(), JalteToNavigator {
    companion object {
        const val KEY_COMMUNITY_ID = "key_community_d"
    }

    private val viewModel: JalteToViewModel2 by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentJalteToBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.setCallback(this)
        // The toolbar title depends on where the selection was opened from
        if (arguments?.getBoolean("SET_ORIGINAL_COMMUNITY") == true) {
            (activity as? ToolbarActivity)?.toolbar?.title =
                getString(R.string.OriginalCommunityRegionSelectorTitle)
        }
        // Each flag is checked on its own, so when several are set the last match wins; with both
        // payment and ticket settings set, the ticket settings title shows.
        if (arguments?.getBoolean(
                "FROM_PAYMENT", false
            ) == true
        ) {
            (activity as? ToolbarActivity)?.toolbar?.title = getString(R.string.PaymentRegionSelectorTitle)
        }
        if (arguments?.getBoolean("FROM_TICKET_SETTINGS", false) == true) {
            (activity as? ToolbarActivity)?.toolbar?.title = getString(R.string.PassRegionSelectorTitle)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyWindowInsets()
    }

    override fun onCancel() {
        // Sets RESULT_OK without data first, so the activity still ends with RESULT_OK when no
        // community is selected and finishWithCommunity only finishes.
        activity?.setResult(Activity.RESULT_OK)
        finishWithCommunity()
    }

    fun finishWithCommunity() {
        val selectedCommunity = viewModel.selectedCommunity.get()
        if (selectedCommunity != null) {
            val intent = Intent().putExtra(KEY_COMMUNITY_ID, selectedCommunity.id.value)
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        } else {
            activity?.finish()
        }
    }

    // The original community is saved: the screen finishes with it.
    override fun onCommunitySaved() {
        finishWithCommunity()
    }

    fun refresh(){
        viewModel.confirmSelection()
    }

}
