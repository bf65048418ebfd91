/*
 * Builds a two-tab settings screen, with AccountSettingsFragment and SelvaFenFragment, in a
 * ViewPager2 linked to a TabLayout, and can open on the second tab from an intent extra. onCreate
 * sets up the toolbar, then the pager, then the tab mediator, and only then styles the tab views.
 * Account details are persisted on every pause. Back and up navigation ask for confirmation while
 * the view model reports invalid user or payment data.
 */
package com.zalririx.androidkit.settings

import android.app.Activity
import android.app.AlertDialog
import android.content.res.Resources
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import app.analytics.event.ViewTravelSettingsEvent
import app.analytics3.ScreenName
import app.selvafen.SelvaFenFragment
import app.ui.EdgeToEdgeSetup
import app.ui.ToolbarAccessibility
import app.ui.binding.TabsActivityBinding
import app.ui.typeface.KeyboardUtils
import analytics.AnalyticsEventSender
import com.zalririx.androidkit.R
import com.zalririx.androidkit.settings.account.AccountSettingsFragment
import com.zalririx.androidkit.settings.account.AccountViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ui.tabs.TabPagerAdapter

class SettingsActivity : SettingsActivityBase() {
    /**
     * lateinit and not assigned in this class; the intent branches in onCreate call it, so it must
     * be set before they run or UninitializedPropertyAccessException is thrown.
     */
    lateinit var analyticsEventTracker: AnalyticsEventSender

    private val accountViewModel: AccountViewModel by viewModels()

    private val edgeToEdgeSetup = EdgeToEdgeSetup()
    private val toolbarAccessibility = ToolbarAccessibility()

    lateinit var viewpager: ViewPager2
    lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = TabsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        attachEdgeToEdge(this, binding.root)

        toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        supportActionBar?.let {
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.title = ""
        }
        // This is set after the action-bar title is blanked, so this string is what remains on the
        // toolbar.
        toolbar.title = getString(R.string.MenuItemSettingsKey)

        viewpager = binding.viewPager
        // Keeps one page on each side alive, so with two tabs both fragments stay created.
        viewpager.offscreenPageLimit = 1

        val accountFragment = AccountSettingsFragment.newInstance()

        val ticketFragment = SelvaFenFragment()

        val tabPagerAdapter = TabPagerAdapter(supportFragmentManager, lifecycle)
        tabPagerAdapter.addFragment(accountFragment, getString(R.string.AccountSettingsTabTitle))
        // Order matters: the account fragment is position 0 and this one is position 1, matching
        // the SettingsTab indices used below.
        tabPagerAdapter.addFragment(ticketFragment, getString(R.string.SelvaFenTabTitle))
        viewpager.adapter = tabPagerAdapter

        // This must run after the adapter is set, because attach() creates one tab per adapter
        // page and titles it by position.
        TabLayoutMediator(binding.tabLayout, viewpager) { tab: TabLayout.Tab, position: Int ->
            tab.text = tabPagerAdapter.getPageTitle(position)
        }.attach()

        val resources = resources

        // Give each tab a visible focus background
        if (KeyboardUtils.isHardKeyboardHidden(resources)) {
            // tabCount is already 2 here because the mediator was attached above; before attach()
            // the loop would run zero times.
            for (tabIndex in 0 until  binding.tabLayout.tabCount) {
                binding.tabLayout.getTabAt(tabIndex)?.view?.setBackgroundResource(R.drawable.tab_item_focus_background)
            }
        }

        val extrasBundle = intent.extras
        if (extrasBundle != null) {
            // getInt returns 0 when the key is missing, which matches ACCOUNT_TAB and no branch
            // here, so the first tab stays selected.
            when (extrasBundle.getInt(DESTINATION_INTENT_KEY)) {
                SettingsTab.TICKET_TAB.index -> {
                    viewpager.currentItem = SettingsTab.TICKET_TAB.index
                    analyticsEventTracker.sendEvent(ViewTravelSettingsEvent(ScreenName.MAIN_SCREEN))
                }
                SettingsTab.SWISS_PASS_CREATE.index -> {
                    // SWISS_PASS_CREATE (2) is not a page, so it opens page 1 and forwards the
                    // value 2 in the fragment's arguments.
                    viewpager.currentItem = SettingsTab.TICKET_TAB.index

                    val bundle = Bundle()
                    bundle.putInt(DESTINATION_INTENT_KEY, SettingsTab.SWISS_PASS_CREATE.index)
                    ticketFragment.arguments = bundle
                    analyticsEventTracker.sendEvent(ViewTravelSettingsEvent(ScreenName.REMINDER_POPOVER))
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onPause() {
        super.onPause()

        // This runs on every pause, so details are persisted even when the user leaves without
        // pressing back.
        accountViewModel.persistUserDetails()
    }

    override fun onBackPressed() {
        // When the data is invalid, back is held until the user confirms; cancelling stays on this
        // screen, and setCancelable(false) blocks dismissing the dialog by tapping outside.
        if (!accountViewModel.isUserAndPaymentValid()) {
            val builder = AlertDialog.Builder(this, R.style.AlertDialogStyle)
            builder
                .setMessage(R.string.AccountSettingSaveDialogMessage)
                .setTitle(R.string.AccountSettingSaveDialogTitle)
                .setCancelable(false)
                .setNegativeButton(R.string.GenericCancel) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(R.string.GenericOK) { dialog, _ ->
                    dialog.dismiss()
                    // Calls the superclass back handling directly, which skips this override so
                    // the dialog is not shown again.
                    super.onBackPressed()
                }

            val alert = builder.create()
            alert.show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        configureOptionsMenu(resources, toolbar, menu?.children)
        return super.onPrepareOptionsMenu(menu)
    }

    fun configureOptionsMenu(resources: Resources, toolbar: Toolbar, menuItems: Sequence<MenuItem>?) {
        toolbarAccessibility.configure(resources, toolbar, menuItems)
    }

    fun attachEdgeToEdge(activity: Activity, contentView: View) {
        edgeToEdgeSetup.setupEdgeToEdge(activity, contentView)
    }

    companion object {
        const val DESTINATION_INTENT_KEY = "destination"
    }

    enum class SettingsTab(val index: Int) {
        ACCOUNT_TAB(0),
        TICKET_TAB(1),
        SWISS_PASS_CREATE(2);

        companion object {
            /**
             * Returns null for an index that no entry has, such as 3.
             */
            fun fromIndex(index :Int) = SettingsTab.entries.find { it.index == index }
        }
    }
}
