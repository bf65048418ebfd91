/*
 * Shows the history sections as tabs in a ViewPager2. The view model publishes the section list,
 * and onSections builds a HistoryPagesAdapter and tab strip from it. onNavigation moves the pager
 * to a section and passes that section's initial parameter to its tab. The selected page index
 * lives in the view model, so a recreated view goes back to it, while the binding and adapter last
 * only as long as the current view.
 */
package com.zalririx.androidkit.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.FragmentHistoryBinding
import app.ui.ext.setFocusHighlight
import app.ui.typeface.KeyboardUtils

class HistoryFragment : HistoryBaseFragment() {

    private val viewModel: HistoryViewModel by viewModels()
    private var binding: FragmentHistoryBinding? = null
    private var adapter: HistoryPagesAdapter? = null

    /**
     * Every page the adapter holds must implement this, because the adapter casts its pages to it;
     * title is a string resource ID.
     */
    interface HistoryFragmentTab {
        val title: Int

        // Tabs that take no initial parameter ignore it
        fun setInitialParam(initialParam: String?) {
        }
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val _binding = FragmentHistoryBinding.inflate(inflater, container, false)
        viewModel.sections.observe(viewLifecycleOwner, ::onSections)
        viewModel.sectionEvent.observe(viewLifecycleOwner, ::onNavigation)

        // Only on a fresh start: after recreation, or back from a details screen (a new view, no
        // saved state), the view model still holds the selected index, and posting the intent's
        // section again would override it.
        if (savedInstanceState == null && !viewModel.sectionEvent.isInitialized) {
            val section: HistorySection =
                HistoryActivity.sectionFromBundle(activity?.intent?.extras)
            viewModel.setInitialSection(section)
        }
        // Records every page change, whether by swipe, tab tap or onNavigation, so onSections can
        // restore it.
        _binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(i: Int) {
                viewModel.selectedIndex = i
                super.onPageSelected(i)
            }
        })

        binding = _binding
        return _binding.root
    }

    override fun onDestroyView() {
        // Clearing the pager's adapter first stops the old view from holding the adapter and its
        // pages, and the null fields make later callbacks skip their work.
        binding?.viewPager?.adapter = null
        adapter = null
        binding = null
        super.onDestroyView()
    }

    private fun onSections(sections: List<HistorySection>?) {
        sections?.let { sect ->
            val tabs = HistoryPagesAdapter.createTabs(sect)

            HistoryPagesAdapter(this, tabs).let { adp ->
                this.adapter = adp
                binding?.also { bind ->
                    bind.viewPager.adapter = adp
                    // Reopens the page the view model last recorded, using that list entry's own
                    // section, so a Transaction tab reached here gets a null parameter.
                    onNavigation(sect[viewModel.selectedIndex])
                    TabLayoutMediator(
                        bind.tabLayout, bind.viewPager
                    ) { tab, position ->
                        tab.text = getString(adp.getTabTitle(position))
                    }.attach()
                    // With at most three sections, a limit of two keeps all pages created.
                    bind.viewPager.offscreenPageLimit = 2
                    val hardKeyboardHidden =
                        KeyboardUtils.isHardKeyboardHidden(this.resources)
                    if (hardKeyboardHidden) {
                        for (i in 0 until bind.tabLayout.tabCount) {
                            val tabItem = bind.tabLayout.getTabAt(i)
                            tabItem?.view?.let { cv ->
                                cv.setFocusHighlight()
                            }
                        }
                    }
                }
            }
        }

    }

    private fun onNavigation(section: HistorySection) {
        adapter?.setTabInitialParam(section.index, section.initialParam)
        binding?.viewPager?.setCurrentItem(section.index, true)
    }

}
