/*
 * Builds the address of a bundled easter egg page from the user's travelled kilometres and
 * language, and publishes the view states as LiveData. The initial visibilities are set in init,
 * and then a viewModelScope coroutine fetches the distance. On success, loading receives GONE, the
 * egg receives VISIBLE and url receives the asset address. On failure, loading receives GONE and
 * errorMessage receives the mapped error text.
 */
package com.zalririx.about.easteregg.ui

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import d9.GetUserLanguageUseCase
import d9.GetUserTravelledKmsUseCase
import fg.ErrorMapper
import kotlinx.coroutines.launch

class EasterEggViewModel(
    private val getUserTravelledKms: GetUserTravelledKmsUseCase,
    private val getUserLanguage: GetUserLanguageUseCase
) : ViewModel() {

    val loadingVisibility = MutableLiveData<Int>()
    val eggVisibility = MutableLiveData<Int>()
    val placeholderVisibility = MutableLiveData<Int>()
    val errorMessage = MutableLiveData<String>()
    val url = MutableLiveData<String>()

    init {
        // Loading starts VISIBLE, with the egg and the placeholder GONE, until the fetch resolves.
        loadingVisibility.p(View.VISIBLE)
        eggVisibility.p(View.GONE)
        placeholderVisibility.p(View.GONE)
        viewModelScope.launch {
            // A failed language lookup falls back to "en" instead of failing the load. For
            // example, km 42 with no language gives ...easter_egg.html?km=42&lang=en.
            getUserTravelledKms().fold(
                onSuccess = { km ->
                    loadingVisibility.m(View.GONE)

                    val lang = getUserLanguage().map { it.languageCode }.getOrElse { "en" }

                    eggVisibility.m(View.VISIBLE)
                    url.m("file:///android_asset/easter_egg.html?km=$km&lang=$lang")
                },
                onFailure = {
                    loadingVisibility.m(View.GONE)
                    val errorMessage = ErrorMapper.map(it)
                    this@EasterEggViewModel.errorMessage.m(errorMessage)
                }
            )
        }
    }
}
