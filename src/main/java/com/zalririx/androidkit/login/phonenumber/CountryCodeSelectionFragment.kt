/*
 * Shows the country-code list from CountryCodeSelectionViewModel and passes each chosen code to
 * the hosting activity. The view model is built lazily from the injected factory, so
 * viewModelFactory must be set before onCreateView first reads viewModel. The countryCodes data
 * feeds a CountryListObserver that rebuilds the list, and each selectedCountryCode value is
 * forwarded to LoginActivityActions.
 */
package com.zalririx.androidkit.login.phonenumber

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.FragmentCountryCodeSelectionBinding
import com.zalririx.androidkit.login.LoginActivityActions
import com.zalririx.androidkit.login.LoginFragment
import javax.inject.Inject

class CountryCodeSelectionFragment : LoginFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by createViewModelLazy(
        CountryCodeSelectionViewModel::class,
        { viewModelStore },
        { viewModelFactory }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentCountryCodeSelectionBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)

        viewModel.countryCodes.observe(viewLifecycleOwner, CountryListObserver(binding))

        // The activity cast is unchecked, so a host that does not implement LoginActivityActions
        // throws ClassCastException on the first selection.
        viewModel.selectedCountryCode.observe(viewLifecycleOwner, { countryCode ->
            (activity as LoginActivityActions).onCountryCodeSelected(countryCode)
        })

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
