/*
 * Shows a promotion's details through data binding and lets the user accept the campaign passed in
 * the navigation arguments. onCreateView binds the view model, posts the promo info into it and
 * registers completeAcceptance as its acceptance callback. bindCampaign sends the acceptance and
 * observes the result: loading is cleared, success leaves the screen, and failure is shown as the
 * view model's error. completeAcceptance either returns RESULT_OK to a registration caller or
 * navigates back, then may open a URL.
 */
package com.zalririx.androidkit.promotions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.zalririx.common.NavHostActivity as BaseActivity2
import com.zalririx.androidkit.R
import com.zalririx.androidkit.databinding.FragmentPromotionInfoBinding
import com.zalririx.androidkit.utils.resource.Resource
import dagger.android.support.DaggerFragment
import java.net.URL
import javax.inject.Inject

class PromotionInfoFragment : DaggerFragment(),
    PromotionInfoView {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<PromotionInfoViewModel> { viewModelFactory }

    private val navArgs: PromotionInfoArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no campaign argument nothing is shown, and bindCampaign later does nothing.
        navArgs.campaign?.let {
            viewModel.showCampaign(it)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as? AppCompatActivity)?.supportActionBar?.title =
            getString(R.string.PromotionDescriptionTitle)
    }

    override fun bindCampaign() {
        navArgs.campaign?.let {
            // Each call adds a new observer tied to viewLifecycleOwner, so it is removed when the
            // view is destroyed.
            viewModel.acceptCampaign(it).observe(viewLifecycleOwner, Observer { result ->
                viewModel.loading.value = false
                // Loading is cleared for every emitted result; a result that is neither Success
                // nor Failure only clears loading.
                if (result is Resource.Success) {
                    activity?.onBackPressed()
                } else if (result is Resource.Failure) {
                    viewModel.error.value = result.error
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<FragmentPromotionInfoBinding>(
            inflater, R.layout.fragment_promotion_info, container, false
        )
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Gives the layout this fragment as its PromotionInfoView.
        binding.view = this
        // postValue delivers the value later on the main thread, not before this method returns.
        viewModel.campaignData().postValue(navArgs.promoInfo)
        viewModel.setAcceptanceListener(::completeAcceptance)
        return binding.root
    }

    private fun completeAcceptance(url: URL?) {
        activity?.let { activity ->
            if (activity.intent?.getBooleanExtra("from_registration", false) == true) {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            } else {
                ((activity as? BaseActivity2)?.navController)?.navigate(PromotionInfoDirections.actionBack())
            }
        }
        // The navigation or finish above happens first. The browser is opened only if the fragment
        // is still at least STARTED and a URL was given; otherwise the URL is dropped.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && url != null) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
