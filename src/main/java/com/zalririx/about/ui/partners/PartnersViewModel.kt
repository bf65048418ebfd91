/*
 * Holds a PartnersRepository built on the repository from CommunitiesRepositoryProvider, created
 * with each view model instance.
 */
package com.zalririx.about.ui.partners

import androidx.lifecycle.ViewModel
import partnerlist.PartnersRepository
import provider.CommunitiesRepositoryProvider

internal class PartnersViewModel : ViewModel() {

    val partners = PartnersRepository(CommunitiesRepositoryProvider.get())
}
