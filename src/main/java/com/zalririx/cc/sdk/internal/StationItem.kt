/*
 * Dropdown entry for one station, labelled by the station's display name.
 */
package com.zalririx.cc.sdk.internal

internal class StationItem(station: UiStation) : StationDropDownItem(station, station.displayName, 0)
