/*
 * Shows a zone picker for a pass form and keeps the picked zones in a view model until the caller
 * copies them back into the form. onCreateView fills the view model in a fixed order: it clears
 * it, copies the zones from the navigation arguments (sorting them when needed), restores the
 * form's earlier picks by id, and then calls onZonesLoaded. populateZones then builds the list
 * from that state. The adapter reads and toggles the selection through view model callbacks, so
 * the view model's dataChanged signal is what redraws the rows. The picks reach the form only when
 * saveSelectedZones is called.
 */
package com.zalririx.androidkit.settings.ticket.pass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zalririx.androidkit.R
import com.zalririx.androidkit.common.domain.ZoneLayoutType
import app.pass.binding.FragmentPassZonesBinding
import com.zalririx.androidkit.sdk.domain.pass.Zone
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class PassZonesFragment : DaggerFragment() {

    private var passForm: PassForm? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: PassZonesViewModel by viewModels { viewModelFactory }

    private val args by navArgs<PassZonesArgs>()

    /**
     * allZones must not be empty, because maxOf throws on an empty list.
     */
    private fun populateZones(recyclerView: RecyclerView, allZones: List<Zone>) {
        val maublesPerLine = 4

        // Long zone names are shown as a list, short ones as a grid
        val longestName = allZones.maxOf { it.name.length }
        // For example, names "1", "12" and "A10" give a longest name of 3, so they show as a grid,
        // while "Central" (7) shows as a list.
        val layoutType = if (longestName > 3) {
            ZoneLayoutType.LINEAR
        } else {
            ZoneLayoutType.GRID
        }
        val adapter = ZoneListAdapter(
            allZones,
            layoutType,
            viewModel::toggleZone,
            viewModel::isSelectedZone
        )
        val layoutManager = when (layoutType) {
            ZoneLayoutType.LINEAR -> LinearLayoutManager(
                recyclerView.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            // Shows maublesPerLine columns, so short names sit four to a row.
            ZoneLayoutType.GRID -> StaggeredGridLayoutManager(
                maublesPerLine,
                StaggeredGridLayoutManager.VERTICAL
            )
        }

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        adapter.submitList(allZones)
        // Rows ask the view model whether they are selected, so every change forces a full rebind.
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        viewModel.dataChanged.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Does nothing if no form was passed.
     */
    fun saveSelectedZones() {
        passForm?.selectedZones = viewModel.selectedZones
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentPassZonesBinding>(
            inflater,
            R.layout.fragment_pass_zones,
            container,
            false
        )

        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        passForm = args.form
        passForm?.title?.let { requireActivity().findViewById<Toolbar>(R.id.toolbar).title = it }
        binding.tariffId = passForm?.tariff?.id

        val allZones = args.zones
        // Clearing first keeps zones from an earlier view of the same view model from piling up.
        viewModel.allZones.clear()

        // Sort by name only when the zone names contain letters
        if (allZones.firstOrNull()?.name?.any { it.isLetter() } == true) {
            // This sorts the argument list in place. The test looks only at the first zone, so a
            // purely numeric first name leaves the order unchanged.
            allZones.sortBy { it.name }
        }

        viewModel.allZones.addAll(allZones)
        // Picks are matched by id, so the selection holds the instances from allZones, not the
        // form's copies, and ids that no longer exist are dropped.
        passForm?.selectedZones?.let { zones ->
            val ids: List<String?> = zones.map { zone -> zone.id }
            viewModel.selectedZones.clear()
            viewModel.allZones.forEach { zone ->
                if (ids.contains(zone.id)) {
                    viewModel.selectedZones.add(zone)
                }
            }
        }
        viewModel.onZonesLoaded()

        val zoneList = binding.zonesRecyclerView
        populateZones(zoneList, viewModel.allZones)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
