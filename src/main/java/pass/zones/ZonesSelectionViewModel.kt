/*
 * Holds the zones for a zone picker, the current selection, a search query, and LiveData for the
 * selected count and select-all state. setZones must run first. It stores the zones, sorting them
 * when names hold letters, rebuilds the selection by id and rebuilds listItems. Those items' click
 * lambdas call back into toggleZone.
 */
package pass.zones

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalririx.common.list.model.CheckBoxItemModel
import com.zalririx.common.list.model.CheckBoxListItemModel
import com.zalririx.common.list.model.FilterableListItemModel
import com.zalririx.pass.ui.model.Zone
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.deeplink.ListLayout
import app.deeplink.ZoneNameKind

class ZonesSelectionViewModel : ViewModel() {
    private val allZones: MutableList<Zone> = mutableListOf()
    /**
     * Holds the Zone instances taken from the loaded array, so isSelected and remove match them by
     * equals.
     */
    val selectedZones: MutableList<Zone> = mutableListOf()

    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query

    private val zones = MutableLiveData<List<Zone>>()
    val allSelected = MutableLiveData<Boolean>()
    val selectedCount = MutableLiveData<Int>()
    val listItems: MutableList<FilterableListItemModel> = mutableListOf()

    fun getZoneNameType(): ZoneNameKind {
        // Only the first zone decides: "A1" gives TEXT, "12" gives NUMBER, and no zones gives
        // NUMBER.
        val zoneName = allZones.firstOrNull()?.name?.toString() ?: return ZoneNameKind.NUMBER
        return if (zoneName.any { it.isLetter() }) ZoneNameKind.TEXT else ZoneNameKind.NUMBER
    }

    fun getListLayout(): ListLayout {
        // Names "1", "12" and "Zone" give a maximum of 4, which is above 3, so LINEAR. An empty
        // list gives 0 and GRID.
        val maxTextLength = allZones.maxOfOrNull { it.name.length } ?: 0
        return if (maxTextLength > 3) ListLayout.LINEAR else ListLayout.GRID
    }

    fun isSelected(zone: Zone) = selectedZones.contains(zone)

    fun toggleAll() {
        val isSelected = selectedZones.isEmpty()
        if (isSelected) {
            selectedZones.addAll(allZones)
        } else {
            selectedZones.clear()
        }
        allSelected.postValue(!isSelected)
        selectedCount.postValue(selectedZones.size)
    }

    fun setQuery(query: String) {
        _query.value = query
    }

    private fun onZoneClicked(
        zone: Zone,
        model: CheckBoxItemModel
    ) {
        toggleZone(zone)
        allSelected.postValue(selectedZones.isEmpty())
    }

    private fun isZoneSelected(zone: Zone): Boolean =
        isSelected(zone)

    private fun rebuildItems() {
        val newItems = mutableListOf<FilterableListItemModel>()
        val listLayout = getListLayout()
        allZones.forEach { zone ->
            val isSelected = { isZoneSelected(zone) }
            val onClicked: (CheckBoxItemModel) -> Unit = { model -> onZoneClicked(zone, model) }
            val checkboxModel = CheckBoxItemModel(
                title = zone.name,
                isChecked = isSelected
            )
            val item = when (listLayout) {
                ListLayout.GRID -> ZoneListItemModel(checkboxModel, onClicked)
                ListLayout.LINEAR -> CheckBoxListItemModel(checkboxModel, onClicked)
            }
            newItems.add(item)
        }
        // Items are built first and swapped in afterwards, so the same listItems instance is kept.
        listItems.clear()
        listItems.addAll(newItems)
    }

    fun setZones(zones: Array<Zone>, selectedZones: List<Zone>) {
        // True only when the first name has a letter. The sort then reorders the caller's array in
        // place.
        val zoneNamesType = zones.firstOrNull()?.name?.toString()?.any { it.isLetter() } ?: false

        if (zoneNamesType && zones.size > 1) {
            zones.sortWith(ZoneNameComparator())
        }

        allZones.clear()
        allZones.addAll(zones)

        // Matching by id maps the passed selection onto the new Zone objects. A selected zone
        // missing from zones is dropped, and the selection follows the order of zones.
        val selectedIds = selectedZones.map { it.id }
        this@ZonesSelectionViewModel.selectedZones.clear()
        zones.forEach { zone ->
            if (selectedIds.contains(zone.id)) {
                this@ZonesSelectionViewModel.selectedZones.add(zone)
            }
        }

        rebuildItems()
    }

    fun toggleZone(zone: Zone) {
        if (isSelected(zone)) {
            selectedZones.remove(zone)
        } else {
            selectedZones.add(zone)
        }
        selectedCount.postValue(selectedZones.size)
    }

    fun updateAllSelected() {
        allSelected.postValue(selectedZones.isEmpty())
        selectedCount.postValue(selectedZones.size)
    }

    private class ZoneNameComparator : Comparator<Zone> {
        /**
         * Names are compared in natural order. For string names, "Zone 10" sorts before "Zone 9".
         */
        override fun compare(o1: Zone, o2: Zone): Int =
            compareValues(o1.name, o2.name)
    }
}
