/*
 * Rebuilds the country list each time the observed list changes and links the search field to the
 * new adapter's filter. Only one watcher is attached at a time: the one tied to the previous
 * adapter is removed before the new one is added.
 */
package com.zalririx.androidkit.login.phonenumber

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Observer
import app.ui.binding.FragmentCountryCodeSelectionBinding
import com.zalririx.androidkit.ui.list.CountryCode
import com.zalririx.androidkit.ui.list.CountryCodeAdapter

internal class CountryListObserver(private val binding: FragmentCountryCodeSelectionBinding) :
    Observer<List<CountryCode>> {
    private var textWatcher: TextWatcher? = null

    override fun onChanged(countryCodeList: List<CountryCode>) {
        val adapter = CountryCodeAdapter(countryCodeList)
        binding.countryList.adapter = adapter

        // Without this removal, each new list would add another watcher, and typing would also
        // filter old adapters that are no longer shown.
        textWatcher?.let { binding.countryCodeInput.removeTextChangedListener(it) }
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                adapter.filter(s)
            }

            override fun afterTextChanged(s: Editable?) {}
        }.also { binding.countryCodeInput.addTextChangedListener(it) }
    }
}
