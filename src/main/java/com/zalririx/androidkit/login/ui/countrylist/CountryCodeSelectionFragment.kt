/*
 * Shows a searchable list of countries to pick a country code from during login. Each edit of the
 * input text is passed to the view model's filter. The filtered flow refills the list adapter and
 * refreshes the input's spoken description with the query and the match count. Selections observed
 * from the view model go to the hosting activity. The host must be a LoginActivity that also
 * implements LoginActions.
 */
package com.zalririx.androidkit.login.ui.countrylist

import android.view.MenuItem
import app.ui.ToolbarAccessibility
import app.list.adapter.ListItemAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import base.BaseFragment
import com.zalririx.androidkit.login.countrylist.CountryCodeSelectionViewModel
import com.zalririx.androidkit.R
import com.zalririx.androidkit.login.ui.LoginActivity
import loginflow.LoginNavigator as LoginActions
import com.zalririx.common.domain.model.Country
import app.ui.binding.FragmentCountryCodeSelectionBinding
import kotlinx.coroutines.launch

/**
 * Fragment to show the country codes to select from
 */
class CountryCodeSelectionFragment :
    BaseFragment() {

    private val toolbarAccessibility = ToolbarAccessibility()
    private val viewModel by viewModels<CountryCodeSelectionViewModel>()

    /**
     * Held as a field rather than in the binding, so the same adapter is attached again each time
     * the view is recreated.
     */
    private val countryAdapter = ListItemAdapter()

    fun configureToolbar(
        resources: android.content.res.Resources,
        toolbar: Toolbar,
        menuItems: Sequence<MenuItem>?
    ) {
        toolbarAccessibility.configure(resources, toolbar, menuItems)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentCountryCodeSelectionBinding.inflate(inflater, container, false).also {
            it.setViewModel(viewModel)
            it.countryList.adapter = countryAdapter
        }

        binding.countryCodeInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, so the list is filtered again on each keystroke.
                viewModel.filterCountries(s.toString())
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Not needed for this implementation
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Not needed for this implementation
            }
        })

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns, so
            // the list and descriptions are not updated while the view is in the background.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.filteredCountries().collect { countries ->
                    binding.countryCodeInput.run {
                        // The description is set before the event is sent, so the announcement
                        // carries the new count. With query "ge" and 3 matches it becomes "ge", a
                        // line break, then the plural string for 3.
                        updateSearchDescription(this, text, countries.size)
                        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
                    }
                    countryAdapter.submitList(countries)
                }
            }
        }

        viewModel.selectedCountry().observe(viewLifecycleOwner) { selectCountry(it) }

        // Passing an empty sequence means no menu items are configured, only the toolbar itself.
        configureToolbar(resources, (requireActivity() as LoginActivity).toolbar, emptySequence())

        return binding.root
    }

    private fun updateSearchDescription(editText: EditText, searchQuery: CharSequence?, itemsCount: Int) {
        // The item count is passed twice: once to choose the plural form and once as the format
        // argument.
        val accessibilityHint = "$searchQuery\n${
            editText.resources.getQuantityString(R.plurals.ListItemsCountAccessibility,itemsCount,itemsCount)
        }"

        editText.contentDescription = accessibilityHint
    }

    private fun selectCountry(country: Country?) {
        // The host activity must implement LoginActions, or this cast fails when a country is
        // selected.
        val callback = activity as LoginActions
        callback.onCountrySelected(country!!)
    }
}
