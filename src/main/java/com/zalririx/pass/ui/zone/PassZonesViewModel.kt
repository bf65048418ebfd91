/*
 * Holds the zones and the user's selection of them, and turns the zones into checkbox item models
 * for a list or a grid. setZones must run first: it sorts and stores the zones, rebuilds the
 * selection by id and fills items. Each item's checked lambda reads selectedZones when it is
 * evaluated, and its listener toggles the zone, so items and selectedZones share one state.
 */
package com.zalririx.pass.ui.zone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.g0_2

import com.zalririx.common.list.model.CheckBoxItemModel
import com.zalririx.common.list.model.CheckBoxListItemModel
import com.zalririx.common.list.model.FilterableListItemModel
import com.zalririx.pass.ui.model.Zone

import gridlist.CheckBoxGridItemModel

import zonelist.InputType
import zonelist.ListLayoutType

class PassZonesViewModel : ViewModel() {

    private val zones = mutableListOf<Zone>()
    val selectedZones = mutableListOf<Zone>()
    val zoneLabel = g0_2<Any>()
    private val errorState = g0_2<Boolean>()
    val anySelected = g0_2<Boolean>()
    val selectedCount = g0_2<Int>()
    val items = mutableListOf<FilterableListItemModel>()

    fun updateSelectionState() {
        anySelected.m(selectedZones.isNotEmpty())
        selectedCount.m(selectedZones.size)
    }

    val layoutType: ListLayoutType
        get() = if ((zones.maxOfOrNull { zone -> zone.name.length } ?: 0) > 3) {
            ListLayoutType.LINEAR
        } else {
            ListLayoutType.GRID
        }

    private fun buildItems() {
        val list = mutableListOf<FilterableListItemModel>()
        // The layout is read once, so every item in one build uses the same layout.
        val listLayoutType = layoutType

        zones.forEach { zone ->
            val checkboxItem =
                CheckBoxItemModel(title = zone.name, checked = { isSelected(zone) })
            // toggleZone updates only selectedCount, so the listener also updates anySelected.
            val onCheckedListener: (CheckBoxItemModel) -> Unit = {
                toggleZone(zone)
                anySelected.m(selectedZones.isNotEmpty())
            }

            val item = when (listLayoutType) {
                ListLayoutType.GRID -> CheckBoxGridItemModel(
                    checkboxItem,
                    onCheckedListener
                )

                ListLayoutType.LINEAR -> CheckBoxListItemModel(checkboxItem, onCheckedListener)
            }
            list.add(item)
        }
        items.clear()
        items.addAll(list)
    }

    fun isSelected(zone: Zone): Boolean {
        return selectedZones.contains(zone)
    }

    fun toggleAll() {
        // Selection is all or nothing. With 2 of 5 zones selected, the selection is cleared. With
        // none selected, all 5 are added.
        val hadSelectedZones = selectedZones.isNotEmpty()
        if (hadSelectedZones) {
            selectedZones.clear()
        } else {
            selectedZones.addAll(elements = zones)
        }
        anySelected.m(selectedZones.isNotEmpty())
        selectedCount.m(selectedZones.size)
    }

    fun getInputType(): InputType {
        // Only the first zone is checked. A letter anywhere in its name gives TEXT. A digits-only
        // name, or no zones, gives NUMBER.
        return when (zones.firstOrNull()?.name?.any { it.isLetter() }) {
            true -> InputType.TEXT
            else -> InputType.NUMBER
        }
    }

    fun setZones(zones: Array<Zone>, selectedZones: List<Zone>) {
        // Digit-only name lists keep the caller's order. A string sort would put "10" before "2".
        val isAlphabetical = zones.firstOrNull()?.name?.any { it.isLetter() } == true

        // Sorts the given array in place by zone name
        if (isAlphabetical && zones.size > 1) {
            zones.sortWith(compareBy<Zone> { it.name })
        }

        this.zones.clear()
        this.zones.addAll(zones)

        // Preselection matches by id, so the selection ends up holding the instances from the new
        // array, in that array's order.
        val preselectedZoneIds = selectedZones.map { it.id }
        this.selectedZones.clear()
        zones.forEach { if (preselectedZoneIds.contains(it.id)) this.selectedZones.add(it) }

        buildItems()
    }

    fun toggleZone(zone: Zone) {
        if (isSelected(zone)) {
            selectedZones.remove(zone)
        } else {
            selectedZones.add(zone)
        }

        selectedCount.m(selectedZones.size)
    }
}
