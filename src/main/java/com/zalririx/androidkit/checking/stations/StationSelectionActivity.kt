/*
 * Picks the first screen of the station selection graph from the intent's community id list. With
 * at most one id it starts on the station list and passes the "key_community" extra as the
 * "community" argument. With several ids it starts on region selection and passes the ids as a
 * nullable "key_communities_ids" argument. Both choices are made before super.onCreate runs, and
 * the up arrow is switched on after it.
 */
package com.zalririx.androidkit.checking.stations

import android.os.Bundle
import androidx.navigation.NavArgument
import androidx.navigation.x
import com.zalririx.common.NavHostActivity as BaseActivity2
import com.zalririx.androidkit.R
import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.services.tracking.domain.CommunityId

class StationSelectionActivity : BaseActivity2() {
    override val navigationGraphId: Int = R.navigation.station_selection_nav

    override fun onCreate(savedInstanceState: Bundle?) {
        // When this extra is absent, neither a start destination nor arguments are set here.
        intent?.getParcelableArrayListExtra<CommunityId>("key_communities_ids")?.let { communitiesIds ->
            // A single community opens the station list directly, several ask for a region first
            setStartDestination(
                when {
                    // An empty list also takes this branch, and if "key_community" is missing too,
                    // the station list opens without a community argument.
                    communitiesIds.size <= 1 -> {
                        intent?.extras?.getParcelable<Community>("key_community")?.let { community ->
                            setNavArguments(
                                mapOf("community" to NavArgument.Builder()
                                    .setType(x.n(Community::class.java))
                                    .setDefaultValue(community)
                                    .build())
                            )
                        }
                        R.id.stationSelectionFragment
                    }
                    else -> {
                        // The ArrayList is turned into an array before it becomes the default
                        // value of the argument.
                        setNavArguments(
                            mapOf("key_communities_ids" to NavArgument.Builder()
                                .setType(x.m(CommunityId::class.java))
                                .setDefaultValue(communitiesIds.toTypedArray())
                                .setIsNullable(true)
                                .build())
                        )
                        R.id.stationRegionSelectionFragment
                    }
                }
            )
        }
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }
}
