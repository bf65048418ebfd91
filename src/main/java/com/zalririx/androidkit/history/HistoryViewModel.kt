/*
 * Builds the history section list once, from the first configuration the community repository
 * emits. It also keeps the selected page index and the initial-section event across view
 * recreation.
 */
package com.zalririx.androidkit.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.ConfigProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import app.repository.CommunityRepository

class HistoryViewModel(
    communitiesRepository: CommunityRepository,
    configProvider: ConfigProvider
) : ViewModel() {

    val sections = MutableLiveData<List<HistorySection>>()
    val sectionEvent = SingleLiveEvent<HistorySection>()
    var selectedIndex: Int = 0

    init {
        val list = mutableListOf<HistorySection>(HistorySection.Journey)
        viewModelScope.launch {
            // Transaction and credit tabs depend on the app configuration
            val appConfig = communitiesRepository.communityFlow().first()
            // Credit is added only after Transaction, so the list is Journey alone, then Journey
            // and Transaction, then all three, and each section's index matches its position.
            if (appConfig.hasPaymentProvider) {
                list.add(HistorySection.Transaction())
                if (configProvider.isCreditHistoryEnabled()) {
                    list.add(HistorySection.Credit)
                }
            }
            sections.value = list
        }
    }

    fun setInitialSection(initialSection: HistorySection) {
        sectionEvent.post(initialSection)
    }

}
