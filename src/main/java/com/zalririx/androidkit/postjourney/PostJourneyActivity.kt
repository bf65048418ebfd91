/*
 * Hosts the post-journey navigation graph and passes it two start arguments, a tracker id and a
 * flag for arriving from the checkout warning. Each argument is read from the saved state first
 * and from the launch intent second. The arguments are registered before super.onCreate, and the
 * toolbar is hidden right after it until showToolbar is called. Back presses close the activity
 * only when the view model's state is Completed or Dismissed; any other state ignores them.
 */
package com.zalririx.androidkit.postjourney

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgument
import androidx.navigation.NavType
import com.zalririx.common.NavHostActivity as BaseActivity2
import com.zalririx.androidkit.PostJourneyNavigation
import com.zalririx.androidkit.PostJourneyView
import com.zalririx.androidkit.R
import com.zalririx.androidkit.freeRides.FreeRidesActivity
import com.zalririx.androidkit.journey.state.Completed
import com.zalririx.androidkit.journey.state.Dismissed
import com.zalririx.androidkit.utils.helpers.SharedHelper
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_base.toolbar

class PostJourneyActivity :
    BaseActivity2(),
    PostJourneyNavigation,
    PostJourneyView {

    override fun getNavigationGraph(): Int {
        return R.navigation.journey_nav
    }

    @Inject
    lateinit var sharedHelper: SharedHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<PostJourneyViewModel> { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Nullable string argument: when neither bundle holds the tracker id, its default value is
        // null.
        val trackerID = NavArgument.Builder().apply {
            setType(NavType.StringType)
            setIsNullable(true)
            setDefaultValue(getTrackerId(intent.extras, savedInstanceState))
        }.build()

        val fromCheckoutWarning = NavArgument.Builder().apply {
            setType(NavType.BoolType)
            setDefaultValue(isFromWarning(intent.extras, savedInstanceState))
        }.build()

        // Called ahead of super.onCreate, so the defaults built above are set before the base
        // class's creation step runs.
        setNavArguments(
            mapOf(
                "trackerId" to trackerID,
                "fromCheckoutWarning" to fromCheckoutWarning
            )
        )

        super.onCreate(savedInstanceState)
        // The toolbar is touched only after super.onCreate because the synthetic lookup needs the
        // activity's content view.
        toolbar.visibility = View.GONE
    }

    override fun showToolbar() {
        toolbar.visibility = View.VISIBLE
    }

    /**
     * Any other state, including a null value before one is posted, makes back a no-op;
     * super.onBackPressed is never called.
     */
    override fun onBackPressed() {
        // Back only leaves the screen once the journey is completed or dismissed
        when (viewModel.state.value) {
            is Completed,
            is Dismissed -> close()
            else -> {
            }
        }
    }

    override fun close() {
        finish()
    }

    override fun openFreeRides() {
        startActivity(Intent(this, FreeRidesActivity::class.java))
    }

    private fun isFromWarning(
        intentExtras: Bundle?,
        savedInstanceState: Bundle?
    ): Boolean {
        // Bundle.getBoolean returns false for a missing key rather than null, so a non-null saved
        // bundle always decides. For example, a restored bundle without the key gives false even
        // if the intent carried true. The fallbacks apply only when a bundle itself is null.
        return savedInstanceState?.getBoolean("com.zalririx.androidkit.extras.fromWarning")
            ?: intentExtras?.getBoolean("com.zalririx.androidkit.extras.fromWarning")
            ?: false
    }

    private fun getTrackerId(
        intentExtras: Bundle?,
        savedInstanceState: Bundle?
    ): String? {
        // getString returns null for a missing key, so the lookup falls through to the intent and
        // then ends as null.
        return savedInstanceState?.getString("com.zalririx.androidkit.extras.trackerId")
            ?: intentExtras?.getString("com.zalririx.androidkit.extras.trackerId")
    }
}
