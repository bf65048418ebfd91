/*
 * Starts a station-selection screen for a list of community ids and hosts its navigation graph.
 * createIntent stores the ids as a nested bundle in the intent. In onCreate, readCommunityIds
 * turns that bundle into navigation arguments and a pop-up target before super.onCreate runs. Only
 * after that is the toolbar set up.
 */
package com.zalririx.androidkit.station

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavArgument
import com.zalririx.androidkit.R
import app.navigation.community.CommunityNavDirections

internal class StationSelectionActivity : StationBaseActivity() {

    private val navigationGraphId = R.navigation.station_selection_nav

    override fun getNavGraphId(): Int = navigationGraphId

    companion object {
        fun createIntent(context: Context, communityIds: Array<String>): Intent {
            val args = StationSelectionActivityArgs(communityIds)
            return Intent(context, StationSelectionActivity::class.java).apply {
                // The extra holds the whole bundle from toBundle, and readCommunityIds reads it
                // back under the same key.
                putExtra("COMMUNITY_IDS_EXTRA", args.toBundle())
            }
        }
    }

    private fun readCommunityIds() {
        // Without the extra, the directions are built for no communities.
        val navDirections = (
            intent.getBundleExtra("COMMUNITY_IDS_EXTRA")
                ?.let(StationSelectionActivityArgs::fromBundle)
                ?.communityIds
                ?: emptyArray()
            )
            .let(::CommunityNavDirections)

        // Each argument value is cast to NavArgument, so a value of any other type throws
        // ClassCastException here.
        navArguments = navDirections.toArguments().mapValues { it.value as NavArgument }
        popUpToId = navDirections.destinationId
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // This flag is process-wide and static, so it affects every activity, not only this one.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // The title starts empty; StationListFragment later sets a title on the toolbar with
            // id R.id.toolbar.
            setTitle("")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate so that navArguments and popUpToId are set before the
        // base class's onCreate starts.
        readCommunityIds()
        super.onCreate(savedInstanceState)
        setupToolbar()
    }
}
