/*
 * Shows the promotions list and passes user actions to PromotionsViewModel. onCreateView inflates
 * the data-bound layout, wires the submit button to join(false), starts the view model with an id
 * read from the host activity's intent extras, and observes navigation events. The overflow menu's
 * join item calls join(true) instead. Each resume refreshes credit. A Credit navigation event
 * opens HistoryActivity on its credit section, and any other event goes to navigateTo.
 */
package com.zalririx.androidkit.promotion.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import com.zalririx.androidkit.R
import com.zalririx.androidkit.history.HistoryActivity
import com.zalririx.androidkit.history.HistorySection
import app.promotion.databinding.FragmentPromotionsBinding
import extensions.addOverflowMenu
import extensions.dropAllInputFocus
import extensions.navigateTo

/** Fragment that implements the promotions list */
internal class PromotionsFragment : BasePromotionsFragment() {

    private val viewModel: PromotionsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View? {
        val binding = FragmentPromotionsBinding.inflate(inflater, container, false).apply {
            listModel = viewModel
            lifecycleOwner = viewLifecycleOwner
            recycler.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            promoCodeInput.submit.setOnClickListener { viewModel.join(false) }
            dropAllInputFocus(root)
        }

        viewModel.enterWith(instanceId)
        // Tied to viewLifecycleOwner so the observer is removed when the view is destroyed, even
        // while the fragment itself lives on.
        viewModel.promotionsNavigation.observe(viewLifecycleOwner) { onNavigation(it) }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.updateCredit()
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        addOverflowMenu(menuProvider)
    }

    private val menuProvider = object : MenuProvider {
        override fun onMenuItemSelected(item: MenuItem) = when (item.itemId) {
            R.id.menu_join -> {
                viewModel.join(true)
                true
            }
            else -> false
        }

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.promotion_join_menu, menu)
        }
    }

    /**
     * Null when there is no activity, no extras or no such key, and enterWith then receives that
     * null.
     */
    private val instanceId: String?
        get() = activity?.intent?.extras?.getString("appliq_instance_id")

    private fun onNavigation(navigation: PromotionsNavigation) {
        when(navigation) {
            PromotionsNavigation.Credit -> startActivity(HistoryActivity.createIntent(requireContext(), HistorySection.Credit))
            else -> navigateTo(navigation)
        }
    }
}
