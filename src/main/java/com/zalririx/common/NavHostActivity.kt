package com.zalririx.common

import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.navigation.NavArgument
import androidx.navigation.fragment.NavHostFragment
import app.binding2.FragmentNavHostBinding
import app.navigation.state.BundledDestination
import app.ui.EdgeToEdgeSetup
import app.ui.ToolbarAccessibility

/**
 * Base for screens hosting a NavHostFragment under R.id.nav_host, with the graph given by
 * getNavGraphId. Set navArguments and popUpToId before onCreate, because they are read only once,
 * while the graph is built.
 */
abstract class NavHostActivity : AppCompatActivity() {

    lateinit var toolbar: Toolbar

    /**
     * Each entry is added to the graph as a default argument when the graph is applied in
     * onCreate. Changes made later have no effect.
     */
    var navArguments: Map<String, NavArgument>? = null
    var popUpToId: Int? = null

    private var rootView: View? = null

    /**
     * The first access must come after setContentView. Before that, no fragment is found under
     * R.id.nav_host and the cast fails.
     */
    val navController by lazy {
        lazyNavController(this)
    }

    private val edgeToEdgeHelper = EdgeToEdgeSetup()
    private val menuHelper = ToolbarAccessibility()

    private fun lazyNavController(activity: NavHostActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    abstract fun getNavGraphId(): Int

    private fun applyNavGraph(
        navGraph: Int,
    ) {
        val navHostFragment: androidx.navigation.fragment.NavHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host) as androidx.navigation.fragment.NavHostFragment
        // The graph is inflated and edited before it is assigned, so the controller receives the
        // start destination and arguments in one step.
        val temp = navHostFragment.navController.navInflater.inflate(navGraph)

        // When set, this id replaces the start destination declared in the graph resource.
        popUpToId?.run {
            temp.setStartDestination(this)
        }

        navArguments?.forEach { entry ->
            temp.addArgument(entry.key, entry.value)
        }

        // Assigning the graph makes the controller show its start destination.
        navHostFragment.navController.graph = temp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = FragmentNavHostBinding.inflate(layoutInflater)
        rootView = binding.root

        setContentView(binding.root)
        // The graph is applied right after the content view exists, since the nav host fragment is
        // looked up from it.
        applyNavGraph(getNavGraphId())

        toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(false)
        getSupportActionBar()?.setDisplayShowHomeEnabled(false)
        getSupportActionBar()?.setTitle("")

        val root = binding.root
        applyEdgeToEdge(this, root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropped here so the view hierarchy is not held after the activity is destroyed.
        rootView = null
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        applyMenuOptions(resources, toolbar, menu?.children)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Applies the edge-to-edge setup to the given activity.
     * @param activity The activity to which edge-to-edge should be applied.
     * @param contentView The root view of the activity's content.
     */
    open fun applyEdgeToEdge(
        activity: Activity,
        contentView: View
    ) {
        edgeToEdgeHelper.setupEdgeToEdge(activity, contentView)
    }

    /**
     * Navigates to the given destination with the slide navigation options.
     *
     * @param directionId Id of the action or destination in the nav graph
     * @param argument Arguments passed to the destination
     */
    fun navigateWithRightToLeftSlide(directionId: Int, argument: Bundle? = null) {
        NavigationHelper.navigateIfActionExists(
            navController,
            directionId,
            argument,
            NavigationHelper.getSlideOptions(),
            null,
        )
    }

    /**
     * Navigates to the given directions with the slide navigation options.
     *
     * @param directions The directions to navigate with
     */
    fun navigateWithDirections(directions: BundledDestination) {
        navController.navigate(
            directions,
            NavigationHelper.getSlideOptions()
        )
    }

    /**
     * Configures the toolbar with the given menu items.
     * @param resources The [Resources] used for accessing strings and drawables.
     * @param toolbar The [Toolbar] instance to configure.
     * @param menuOptions The items of the options menu, or null if there is no menu.
     */
    open fun applyMenuOptions(
        resources: Resources,
        toolbar: Toolbar,
        menuOptions: Sequence<MenuItem>?
    ) {
        menuHelper.configure(resources, toolbar, menuOptions)
    }
}
