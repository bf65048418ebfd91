package com.zalririx.androidkit.login.countrylist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import countries.CountryItem
import countries.CountryListProvider

class CountryCodeSelectionViewModel(countryListProvider: CountryListProvider) :
    ViewModel() {
    /**
     * Empty until the country list has loaded.
     */
    val countryItems: MutableLiveData<List<CountryItem>> = MutableLiveData()
    val selectedCountry: MutableLiveData<Country> = MutableLiveData()

    init {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, which setting LiveData.value requires.
            countryItems.value = countryListProvider.getCountries().map { createItem(it) }
        }
    }

    private fun createItem(country: Country): CountryItem {
        // Each item's callback publishes its own country; choosing the same country again emits it
        // again.
        val selectCountry = { it: Country ->
            selectedCountry.value = it
        }
        return CountryItem(country, selectCountry)
    }
}
