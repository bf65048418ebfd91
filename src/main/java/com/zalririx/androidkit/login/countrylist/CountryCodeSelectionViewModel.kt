/*
 * Loads the country list once, wraps each country in a CountryItem whose callback stores it as the
 * selected country, and offers a search-filtered view of those items. filteredCountries combines
 * the loaded items with the latest search text, so its output changes when the list arrives or
 * filterCountries is called.
 */
package com.zalririx.androidkit.login.countrylist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.auth.phone.CountrySearchFilter
import com.zalririx.common.domain.model.Country
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import countries.CountryItem
import country.CountriesProvider as CountryListProvider

class CountryCodeSelectionViewModel(countryListProvider: CountryListProvider) :
    ViewModel() {
    val countryItems: MutableLiveData<List<CountryItem>> = MutableLiveData()
    val selectedCountry: MutableLiveData<Country> = MutableLiveData()

    init {
        viewModelScope.launch {
            // Runs once at creation; until it finishes countryItems has no value, so
            // filteredCountries emits nothing yet.
            countryItems.value = countryListProvider.getCountries().map { createItem(it) }
        }
    }

    private fun createItem(country: Country): CountryItem {
        // The callback writes to this view model's selectedCountry, so choosing any item updates
        // the same LiveData.
        val selectCountry = { it: Country ->
            selectedCountry.value = it
        }
        return CountryItem(country, selectCountry)
    }

    private val searchText = MutableStateFlow("")

    /** The text typed into the search field; filteredCountries follows it. */
    fun filterCountries(text: String) {
        searchText.value = text
    }

    /** The rows of the countries whose name, region or phone code holds the search text. */
    fun filteredCountries(): Flow<List<CountryItem>> =
        combine(countryItems.asFlow(), searchText) { items, text ->
            val matching = CountrySearchFilter().filterCountries(text, items.map { it.data as Country })
            // Maps the matches back to the existing items in their loaded order, which keeps each
            // item's selection callback.
            items.filter { it.data in matching }
        }

    fun selectedCountry(): LiveData<Country> = selectedCountry
}
