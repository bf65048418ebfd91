/*
 * Backs a ViewPager2 with a list of fragments and matching titles, filled through addFragment
 * before the pages are shown.
 */
package ui.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    private val titles: MutableList<String> = ArrayList()
    private val fragments: MutableList<Fragment> = ArrayList()

    /**
     * Returns the stored instance rather than a new fragment, and titles and fragments share
     * indexes because addFragment appends to both together.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments.get(position)
    }

    fun addFragment(fragment: Fragment, title: String) {
        titles.add(title)
        fragments.add(fragment)
    }

    fun getPageTitle(position: Int): CharSequence {
        return titles.get(position)
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
