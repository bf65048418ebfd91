package com.zalririx.androidkit

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import api.solneno.ZalririxSolneNoRepository
import app.powersave.PowerSaveNotification
import app.repository.TrackerRepository
import app.ui.binding.ActivityMainBinding
import app.ui.ext.handleNavigation
import com.zalririx.androidkit.model.MainMenuUiModel
import com.zalririx.androidkit.signup.StartupActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import mitavio.listener.MitaVioListener

/**
 * The main screen after login: the travel screen in the main navigation graph, with the drawer
 * menu that leads to the other screens. Notification actions and deep links that open it are
 * handed to its view model, which answers with the destination to show.
 */
class MainActivity : InjectedActivity() {

    // Set by app.activity.ActivityFieldInjector, the activity's members injector.
    @Inject
    lateinit var preferencesRepository: ZalririxSolneNoRepository

    @Inject
    lateinit var powerSavingNotification: PowerSaveNotification

    @Inject
    lateinit var sdkTrackingRepository: TrackerRepository

    @Inject
    lateinit var mitaVioRepository: MitaVioListener

    private val viewModel: MainActivityViewModel by viewModels()

    private lateinit var binding: ActivityMainBinding

    private val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (savedInstanceState == null) {
            // The container has no fragment of its own; the graph's start destination is travel.
            val host = NavHostFragment.create(R.navigation.main_nav)
            supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }

        if (binding.navigationView.menu.size() == 0) {
            binding.navigationView.inflateMenu(R.menu.main_drawer_menu)
        }
        binding.navigationView.setNavigationItemSelectedListener(::onMenuItemSelected)
        // The toolbar's menu button opens the drawer (at once: a sliding drawer moves only while the window draws).
        binding.toolbarBinding.toolbar.setNavigationIcon(R.drawable.ic_menu)
        binding.toolbarBinding.toolbar.setNavigationContentDescription(R.string.MenuButton)
        binding.toolbarBinding.toolbar.setNavigationOnClickListener { binding.drawerLayout.openDrawer(GravityCompat.START, false) }

        viewModel.navigationEvents.observe(this) { destination ->
            navController.handleNavigation(destination)
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect { applyMenu(it.mainMenuUiModel) }
                }
                launch {
                    // A session that ends while the screen is open leads back to the start.
                    viewModel.authenticatedState.collect { authenticated ->
                        if (authenticated == false) {
                            startActivity(
                                Intent(this@MainActivity, StartupActivity::class.java)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            )
                            finish()
                        }
                    }
                }
                launch {
                    // A check-out warning of the SDK (its user seems to have left the vehicle) checks out, at once
                    // (with no check-out positions) once the location is outdated. The state holds the last warning:
                    // one taken before this start is dropped.
                    viewModel.checkoutWarnings.drop(1).collect { warning ->
                        warning?.onSuccess { viewModel.updateCheckout(viewModel.latestWarnings.value) }
                    }
                }
            }
        }

        viewModel.registerPushToken()
        viewModel.showPermissionPromptIfNeeded()
        viewModel.checkLegalDocumentUpdates()
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        // Notifications name their action in the "intent_action" extra; the travel screen acts on it (its arguments)
        intent?.getStringExtra("intent_action")?.let { action ->
            viewModel.handleNotificationAction(action)
            val travel = NavigationDirections.travelDestination(action, intent.getBooleanExtra("intent_checkout_warning", false))
            navController.navigate(travel.destinationId, travel.stateBundle, NavOptions.Builder().setLaunchSingleTop(true).build())
        }
        viewModel.parseDeepLink(intent)?.let { navController.handleNavigation(it) }
    }

    private fun onMenuItemSelected(item: MenuItem): Boolean {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        viewModel.trackScreenTitle(item.title.toString())
        navController.handleNavigation(NavigationDestination.ToNavigationDestinationId(item.itemId))
        return true
    }

    private fun applyMenu(menuUiModel: MainMenuUiModel) {
        with(binding.navigationView.menu) {
            findItem(R.id.nav_promotions)?.isVisible = menuUiModel.hasPromotions
            findItem(R.id.nav_payment)?.isVisible = menuUiModel.hasPaymentSettings
            findItem(R.id.nav_how_it_works)?.isVisible = menuUiModel.isHowItWorkEnabled
            findItem(R.id.nav_travel_companions)?.isVisible = menuUiModel.isCompanionsEnabled
        }
    }
}
