/*
 * Shows a searchable list of zones for a pass form and lets the user pick some of them.
 * onCreateView reads the navigation arguments and seeds the view model with the offered zones and
 * the form's current selection, then builds the list. Text typed into the search input goes to the
 * view model's query, and each query value filters the adapter while the view is started.
 * applySelection copies the view model's selected zones back into the form passed in the
 * arguments.
 */
package com.zalririx.pass.ui.zone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.deeplink.ListLayout
import app.list.adapter.FilterableListItemAdapter
import app.pass.binding.FragmentPassZonesBinding
import app.ui.ext.applyWindowInsets
import com.zalririx.pass.R
import com.zalririx.pass.ui.model.PassForm
import kotlinx.coroutines.launch
import pass.zones.PassZonesArgs
import pass.zones.ZonesSelectionViewModel

/**
 * Generic zones selection screen.
 */
class PassZonesFragment : PassZonesFragmentBase() {

    private val viewModel: ZonesSelectionViewModel by viewModels()
    private val args: PassZonesArgs by navArgs()
    private var form: PassForm? = null
    private var binding: FragmentPassZonesBinding? = null
    /**
     * Writes the current selection back into the form. It does nothing if onCreateView has not run
     * yet, since form stays null until then.
     */
    fun applySelection() {
        form?.selectedZones = viewModel.selectedZones
    }

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentPassZonesBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setZonesViewModel(viewModel)
        form = args.passForm
        form?.let { form ->
            form.title?.let {
                requireActivity().findViewById<Toolbar>(R.id.toolbar)?.title = it
            }
        }
        binding.setTitle(form?.tariff?.id)
        viewModel.setZones(args.zones, args.passForm.selectedZones ?: emptyList())
        viewModel.updateAllSelected()
        // Stored before setupRecycler runs, because that method reads binding to reach the search
        // input; assigning it later would leave the text listener unattached.
        this.binding = binding
        setupRecycler(binding.zonesList)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.zonesList?.applyWindowInsets()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setupRecycler(recyclerView: RecyclerView) {
        recyclerView.layoutManager = when (viewModel.getListLayout()) {
            ListLayout.LINEAR -> LinearLayoutManager(
                recyclerView.context, LinearLayoutManager.VERTICAL, false
            )
            ListLayout.GRID -> StaggeredGridLayoutManager(
                4, StaggeredGridLayoutManager.VERTICAL
            )
        }

        val listItemAdapter = FilterableListItemAdapter(viewModel.listItems)
        recyclerView.adapter = listItemAdapter

        // Reapplies the current query filter whenever the all-selected state changes, so the
        // visible items are refreshed.
        viewModel.allSelected.observe(viewLifecycleOwner) {
            listItemAdapter.filterBy(viewModel.query.value)
        }

        binding?.searchInput?.setOnTextChangedListener {
            viewModel.setQuery(it.toString())
        }

        // Collects the query only while the view is at least STARTED. Collection is cancelled
        // below that state and begins again when the view returns to it.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.query.collect(QueryCollector(listItemAdapter))
            }
        }
    }
}
