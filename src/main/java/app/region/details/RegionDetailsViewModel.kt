/*
 * Loads a community by id and turns it into UI state for the region details screen. loadCommunity
 * runs in one coroutine that fetches the community, then posts the text model to detailsLiveData.
 * After that it maps the community's images and posts the drawable to imageLiveData. A failure
 * thrown by the fetch stops the sequence before either post. The coroutine context also carries
 * stateSource, which was built with stateLiveData.
 */
package app.region.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.community4.CommunityImagesMapper
import app.dispatch.SourceProvider
import app.error2.ErrorMessage
import app.errors2.ReportingExceptionHandler
import timber.log.Timber
import app.repository.CommunityRepository
import com.zalririx.androidkit.R
import com.zalririx.common.domain.model.Community
import com.zalririx.common.ui.model.ArgumentsLabelUiModel
import com.zalririx.common.ui.model.CommunityDrawableUiModel
import com.zalririx.common.ui.model.StringLabelUiModel
import kotlinx.coroutines.launch

class RegionDetailsViewModel(
    private val communityRepository: CommunityRepository,
    private val getCommunityImage: CommunityImagesMapper,
    private val dispatcherProvider: SourceProvider
) : ViewModel() {

    val detailsLiveData = MutableLiveData<RegionDetailsUiModel>()
    val imageLiveData = MutableLiveData<CommunityDrawableUiModel?>()
    val stateLiveData = MutableLiveData<ErrorMessage>()
    private val stateSource = ReportingExceptionHandler(stateLiveData)

    fun loadCommunity(communityId: String) {
        // postValue is used below because this coroutine runs on dispatcherProvider.secondSource,
        // which need not be the main thread.
        viewModelScope.launch(dispatcherProvider.secondSource + stateSource) {
            val community = communityRepository.fetchCommunity(communityId).getOrThrow()
            publishDetails(community)
            loadRegionImage(community)
        }
    }

    private fun publishDetails(community: Community) {
        // The header string resource gets displayName as its only format argument, and a null
        // description becomes an empty label.
        RegionDetailsUiModel(
            validityLabel = ArgumentsLabelUiModel(
                R.string.CommunityValidityHeader,
                listOf(community.displayName)
            ),
            description = StringLabelUiModel(community.description ?: "")
        ).also { detailsLiveData.postValue(it) }
    }

    private fun loadRegionImage(community: Community) {
        val imageModels = getCommunityImage.createUiModel(
            mainImages = community.mainImage,
            announcement = community.announcement
        )
        Timber.d("Load region image: $imageModels")
        // communityDrawableModel may be null, and that null is posted unchanged.
        imageModels.communityDrawableModel.also { imageLiveData.postValue(it) }
    }
}
