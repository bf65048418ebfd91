/*
 * Shows the promotion list bound to a view model and turns the model's navigation events into
 * screen changes. onCreateView does all the wiring: data binding, list dividers, the add button,
 * insets, a one-time promotion selection from the activity intent, navigation observation, a back
 * handler that finishes the activity, and the join menu provider. onViewCreated then registers
 * that provider, so it depends on onCreateView having assigned it first. onResume asks the model
 * to load data again each time the screen returns.
 */
package com.zalririx.promotion.ui.list

import base.BaseFragment
import android.content.Intent
import com.zalririx.promotion.ui.list.PromotionListAction as PromotionsNavigation
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import com.zalririx.androidkit.history.HistoryActivity
import com.zalririx.common.ui.menu.model.AppMenuItemType
import com.zalririx.common.ui.menu.model.AppMenuType
import com.zalririx.promotion.R
import app.promotion.databinding.FragmentPromotionsBinding
import app.ui.ext.addMenuProviderToFragment
import app.ui.ext.applyWindowInsets
import app.ui.ext.navigateFromFragment
import app.ui.ext.setFocusHighlight
import timber.log.Timber
import app.menu.AppMenuProvider

/**
 * Display Promotions
 */
open class PromotionListFragment : BaseFragment() {
    private val viewModel: PromotionListViewModel by viewModels()

    /**
     * Read from the hosting activity's intent extras on every access; it is null when the
     * activity, intent, extras or key is missing.
     */
    private val applicationInstanceId: String?
        get() = activity?.intent?.extras?.getString("appliq_instance_id")

    private lateinit var menuProvider: AppMenuProvider

    /**
     * Makes onPromotionSelected run at most once for each fragment instance, even if the view is
     * created again.
     */
    private var promotionSelectionHandled = false

    /**
     * Credit history starts a separate activity with a boolean extra set; every other action goes
     * through the fragment navigation helper.
     */
    private fun onNavigation(navigation: PromotionsNavigation) {
        Timber.d("Navigate to: $navigation")
        if (navigation == PromotionsNavigation.ToCreditHistory) {
            val intentCreditHistory = Intent(requireContext(), HistoryActivity::class.java)
            intentCreditHistory.putExtra("start_from_credit_history_section_key", true)
            startActivity(intentCreditHistory)
        } else {
            navigateFromFragment(navigation)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPromotionsBinding.inflate(inflater, container, false)
        binding.setPromotion(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        binding.promotionsLayout.recyclerView.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL),
        )

        // The add button passes false to onBelmeRixClick, while the menu's join item passes true.
        binding.promotionsLayout.addingButton.root.setOnClickListener { viewModel.onBelmeRixClick(false) }

        binding.root.applyWindowInsets()
        // Skipped when restoring from saved state, so a restore does not repeat the selection.
        if (!promotionSelectionHandled && savedInstanceState == null) {
            promotionSelectionHandled = true
            viewModel.onPromotionSelected(applicationInstanceId)
        }

        viewModel.navigationEvents.observe(viewLifecycleOwner) { navigation -> onNavigation(navigation) }

        // Back finishes the whole activity rather than popping fragments; the callback lives as
        // long as this fragment's view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            Timber.d("finish")
            activity?.finish()
        }

        binding.promotionsLayout.addingButton.root.setFocusHighlight()
        binding.currentPromotionLayout.itemLayout.setFocusHighlight()

        // The action returns true only for the join item, which marks it as handled; all other
        // items return false.
        menuProvider = AppMenuProvider(
            requireContext(),
            container,
            AppMenuType.Single(AppMenuItemType.Text),
            R.menu.promotion_join_menu,
            menuItemAction = { menuItem ->
                if (menuItem.itemId == R.id.menu_join) {
                    viewModel.onBelmeRixClick(true)
                    true
                } else {
                    false
                }
            },
        )

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first one.
        viewModel.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu is added only while a context is present; menuProvider must already be set by
        // onCreateView.
        context?.let {
            addMenuProviderToFragment(menuProvider)
        }
    }
}
