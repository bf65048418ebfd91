/*
 * Checks the login's country code list with the real phone number library. Filtering by the
 * dialling code "+41" narrows the list to the single country "CH". Invoking that item's click
 * listener with its own data makes it the view model's selected country.
 */
package com.zalririx.androidkit.login.countrylist

import android.os.Looper
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.zalririx.common.domain.model.Country
import country.CountriesProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The country code list of the login: searching it and picking a country. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CountryCodeSelectionViewModelTest {

    @Test
    fun searchByPhoneCodeFindsTheCountryAndATapSelectsIt() = runBlocking {
        val viewModel = CountryCodeSelectionViewModel(CountriesProvider(PhoneNumberUtil.getInstance()))
        // Runs whatever the view model queued on the main looper while being created before the
        // search starts.
        shadowOf(Looper.getMainLooper()).idle()

        viewModel.filterCountries("+41")
        val items = viewModel.filteredCountries().first()

        assertEquals(listOf("CH"), items.map { (it.data as Country).regionCode })
        items.single().itemClickListener?.invoke(items.single().data)
        assertEquals("CH", viewModel.selectedCountry().value?.regionCode)
    }
}
