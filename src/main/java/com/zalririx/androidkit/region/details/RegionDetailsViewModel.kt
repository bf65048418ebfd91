/*
 * Loads one community by id on the IO dispatcher and publishes its validity header and name to
 * info and its image data to image. postValue is used because the work runs off the main thread.
 * Failures, including a failed repository result, go through errorHandler into errors.
 */
package com.zalririx.androidkit.region.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.androidkit.R
import com.zalririx.common.domain.model.Community
import com.zalririx.common.ui.model.ArgumentsLabelUiModel
import com.zalririx.common.ui.model.StringLabelUiModel
import fg.ErrorStateLiveData
import com.zalririx.sdk.internal.utils.DispatcherProvider
import kotlinx.coroutines.launch
import ob.RegionInfoUiModel
import timber.log.Timber
import qb.GetCommunityImage
import app.repository.CommunityRepository as CommunitiesRepository

class RegionDetailsViewModel(
    private val communityRepository: CommunitiesRepository,
    private val getCommunityImage: GetCommunityImage,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    val info = MutableLiveData<RegionInfoUiModel>()
    val image = MutableLiveData<Any>()
    val errors = MutableLiveData<Throwable>()
    private val errorHandler = ErrorStateLiveData(errors)

    private fun showValidity(community: Community) {
        // With postValue, if several values are posted before the main thread runs, only the last
        // is delivered.
        info.postValue(RegionInfoUiModel(
            argumentsLabelUiModel = ArgumentsLabelUiModel(
                text = R.string.CommunityValidityHeader,
                args = listOf(community.validity)
            ),
            stringLabelUiModel = StringLabelUiModel(community.name ?: "")
        ))
    }

    private fun loadImage(community: Community) {
        val images = getCommunityImage.execute(community.imageUrl, community.id)
        Timber.d("Load region image: $images")
        image.postValue(images.images)
    }

    fun loadRegion(communityId: String) {
        // Combines the IO dispatcher with errorHandler, so exceptions thrown below are reported
        // through errors.
        viewModelScope.launch(dispatcherProvider.io() + errorHandler) {
            // getOrThrow turns a failed result into an exception, which stops the coroutine before
            // anything is posted.
            val region = communityRepository.getCommunity(communityId).getOrThrow()
            // Runs before loadImage, so info is already posted even if the image lookup throws.
            showValidity(region)
            loadImage(region)
        }
    }
}
