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
import app.ui.EdgeToEdgeSetup
import app.ui.ToolbarAccessibility

/**
 * Base for screens that use the shared layout with a toolbar. Subclasses may override
 * applyEdgeToEdge and applyMenuOptions, and those overrides run during onCreate.
 */
abstract class ToolbarActivity : AppCompatActivity() {

    lateinit var toolbar: Toolbar

    private val edgeToEdgeHelper = EdgeToEdgeSetup()

    private val menuHelper = ToolbarAccessibility()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_activity)

        // Must be assigned before setSupportActionBar and before any menu preparation.
        // onPrepareOptionsMenu reads this lateinit field and throws if it is still unset.
        toolbar = findViewById<Toolbar>(R.id.toolbar)!!

        setSupportActionBar(toolbar)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(false)
        getSupportActionBar()?.setDisplayShowHomeEnabled(false)
        getSupportActionBar()?.setTitle("")

        val contentRoot: View = findViewById<View>(R.id.content_root_layout)!!
        // Runs last, once the content view and toolbar exist.
        applyEdgeToEdge(this, contentRoot)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // With no menu, null is passed on instead of an item sequence.
        applyMenuOptions(resources, toolbar, menu?.children)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up behaves exactly like Back; returning true marks the event as handled.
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
