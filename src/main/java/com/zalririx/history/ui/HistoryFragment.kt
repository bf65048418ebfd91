/*
 * Shows the history sections as tabs over a pager, driven by a view model. onCreateView inflates
 * the binding, observes navigation events, collects the section list while the view is at least
 * started, and then starts the view model with the section read from the activity's intent extras.
 * Each non-null section list builds a new adapter and links the tabs through a new mediator.
 * Navigation events forward a section's index and parameter to the adapter and scroll the pager
 * there. onDestroyView drops the mediator, adapter and binding.
 */
package com.zalririx.history.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.HistoryFragmentBinding
import display.DisplayChecks
import kotlinx.coroutines.launch
import views.TabViewAdjuster

class HistoryFragment : HistoryBaseFragment() {
    interface TabItem {
        val title: Int

        fun onTitleChanged(newTitle: String) {}
    }

    private val viewModel: HistoryViewModel by viewModels()
    private var binding: HistoryFragmentBinding? = null
    private var adapter: SectionsAdapter? = null
    private var mediator: TabLayoutMediator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = HistoryFragmentBinding
            .inflate(inflater, container, false)
            .apply {
                viewModel.navigation.observe(viewLifecycleOwner) { onNavigation(it) }
                viewLifecycleOwner.lifecycleScope.launch {
                    this@HistoryFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        viewModel.sections.collect { onSections(it) }
                    }
                }
                // Runs after both observers are registered; with no activity or no extras, null is
                // passed.
                viewModel.start(HistoryActivity.historySectionFor(activity?.intent?.extras))
            }
        this.binding = binding

        return binding.root
    }

    override fun onDestroyView() {
        mediator?.detach()
        mediator = null
        // The pager is reached through the binding, so its adapter is cleared before the binding
        // reference is dropped.
        binding?.pager?.adapter = null
        adapter = null
        binding = null

        super.onDestroyView()
    }

    private fun onNavigation(section: HistorySection) {
        // Before any sections arrive the adapter is null, so only the pager moves; e.g.
        // Transaction("abc") calls navigateTo(1, "abc") and then scrolls to page 1.
        adapter?.navigateTo(section.index, section.initialParam)
        binding?.pager?.setCurrentItem(section.index, true)
    }

    private fun onSections(sections: List<HistorySection>?) {
        sections?.also {
            // Every emitted list replaces the previous adapter rather than updating it.
            val adapter = SectionsAdapter(this@HistoryFragment, SectionsAdapter.fromSections(it)).also { this.adapter = it }
            binding?.apply {
                pager.adapter = adapter
                // The old mediator is detached first, so only one mediator is linked to the tabs.
                mediator?.detach()
                mediator = TabLayoutMediator(tabs, pager) { tab, position -> configureTab(adapter, tab, position) }
                    .also { it.attach() }
                pager.offscreenPageLimit = 2
                // Runs after attach, because the tabs exist only once the mediator has filled
                // them.
                if (DisplayChecks.requiresTabAdjustment(resources)) {
                    for (i in 0 until tabs.tabCount) {
                        tabs.getTabAt(i)?.view?.let { TabViewAdjuster.adjust(it) }
                    }
                }
            }
        }
    }

    private fun configureTab(adapter: SectionsAdapter, tab: TabLayout.Tab, position: Int) {
        tab.r(getString(adapter.titleRes(position)))
    }
}
