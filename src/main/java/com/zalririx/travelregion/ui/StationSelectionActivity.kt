/*
 * Reads region IDs from the "REGION_IDS_EXTRA" bundle and chooses where navigation starts. More
 * than one ID starts at the region list, with all IDs passed under "regionIds". Otherwise it
 * starts at the station list, with one ID passed under "regionId". startArguments and
 * startDestinationId are assigned before super.onCreate is called, and the toolbar is configured
 * after it.
 */
package com.zalririx.travelregion.ui

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.zalririx.travelregion.R
import unnamed.ArrayUtils
import unnamed.BaseNavActivity
import unnamed.RegionIdList
import unnamed.RegionIdsArgs
import unnamed.RouteKey
import unnamed.RouteParams
import unnamed.RouteSelection
import unnamed.Unreachable
import java.io.Serializable
import java.util.Collections

/**
 * Activity for selecting a station, showing the region list first when several regions are passed.
 */
class StationSelectionActivity : BaseNavActivity() {
  @JvmField
  val navGraphResId = R.navigation.station_selection_nav

  override fun getNavGraphId(): Int = navGraphResId

  override fun onCreate(savedInstanceState: Bundle?) {
    // Decide which screen to show based on the number of regions that the host activity passed to
    // this activity
    val bundleExtra = intent.getBundleExtra("REGION_IDS_EXTRA")
    val args: RegionIdsArgs?
    if (bundleExtra != null) {
      // Lets the bundle read its stored values with the class loader that loaded RegionIdsArgs.
      bundleExtra.classLoader = RegionIdsArgs::class.java.classLoader
      if (!bundleExtra.containsKey("regionIds")) {
        Unreachable.fail("Required argument \"regionIds\" is missing and does not have an android:defaultValue")
        // Returning here skips the rest of setup, including super.onCreate.
        return
      }
      val stringArray = bundleExtra.getStringArray("regionIds")
      if (stringArray == null) {
        Unreachable.fail("Argument \"regionIds\" is marked as non-null but was passed a null value.")
        return
      }
      args = RegionIdsArgs(stringArray)
    } else {
      args = null
    }
    // A missing extra gives an empty array, which falls into the single-region branch.
    val regionIds: Array<String> = args?.regionIds ?: emptyArray()
    val selectedRegions = RegionIdList(regionIds).regionIds
    // For example, ["a","b"] uses stringArrayKey with both IDs. ["a"] uses stringKey with "a". An
    // empty list uses stringKey with "", because of orEmpty.
    val useMultiStation = selectedRegions.size > 1
    val arg = if (useMultiStation) {
      RouteSelection(RouteKey.stringArrayKey, selectedRegions)
    } else {
      RouteSelection(RouteKey.stringKey, (ArrayUtils.firstOrNull(selectedRegions) as String?).orEmpty())
    }
    val argKey = arg.key as RouteKey
    val value = arg.value as Serializable

    val params = RouteParams()
    params.route = argKey
    params.isNullable = false
    params.value = value
    params.isRequired = true
    // The map's only key follows the same branch as the route key, so the argument name always
    // matches the start screen chosen below.
    startArguments = Collections.singletonMap(
      if (useMultiStation) "regionIds" else "regionId",
      params.toBundle()
    )
    startDestinationId = if (useMultiStation) R.id.regionListFragment else R.id.stationListFragment

    super.onCreate(savedInstanceState)

    setSupportActionBar(findViewById<Toolbar>(com.zalririx.common.R.id.toolbar))
    val actionBar = supportActionBar
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true)
      actionBar.show()
      // The title is cleared here. Both fragments set their own title on this toolbar in
      // onViewCreated.
      actionBar.setTitle("")
    }
  }

  companion object {
    @JvmField
    val DEFAULT_ZERO = 0
  }
}
