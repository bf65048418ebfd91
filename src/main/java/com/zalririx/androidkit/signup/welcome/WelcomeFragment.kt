/*
 * Hosts the welcome screen. The view model is bound as the layout's presenter and calls back into
 * this fragment through WelcomeActions. proceed sends the user to the rooted-device screen or the
 * location step, depending on the root check, and readMore scrolls the page. onAttach must find a
 * Navigation host first, and onCreateView sets up insets and accessibility for the how-it-works
 * items.
 */
package com.zalririx.androidkit.signup.welcome

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import com.zalririx.androidkit.R
import com.zalririx.howitworks.ui.model.HowItWorkUiModel
import app.ui.binding.WelcomeFragmentBinding
import ui.focus2.FocusBackgroundListener
import app.ui.ext.applyWindowInsets
import javax.inject.Inject
import navigation.Navigation
import app.api3.RootChecker
import app.welcome.WelcomeActions
import app.welcome.WelcomeViewModel

class WelcomeFragment : BaseWelcomeFragment(), WelcomeActions {

    /**
     * Must be injected before proceed runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var rootChecker: RootChecker

    /**
     * Assigned in onCreateView, so setupAccessibility and readMore work only after the view
     * exists.
     */
    lateinit var binding: WelcomeFragmentBinding

    /**
     * Taken from onAttach; the safe calls in proceed do nothing while it is null.
     */
    private var navigation: Navigation? = null

    private val viewModel: WelcomeViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement Navigation, so this fails at attach time rather than on
        // the first button press.
        if (context !is Navigation) {
            throw IllegalArgumentException("$context must implement Navigation")
        } else {
            navigation = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = WelcomeFragmentBinding.inflate(inflater, container, false)

        // Set before the presenter is bound, so that actions the view model forwards reach proceed
        // and readMore.
        viewModel.welcomeActions = this
        binding.setPresenter(viewModel)

        binding.rootLayout.applyWindowInsets()
        binding.headerContainer.applyWindowInsets()

        with(binding.secondaryButton) {
            // The spoken label is the button text, then blank lines from appendLine("\n"), then
            // the details hint.
            this.contentDescription = buildString {
                appendLine(text)
                appendLine("\n")
                appendLine(this@WelcomeFragment.resources.getString(R.string.AccessibilityWelcomeHowItWorksDetailsHint))
            }
        }
        setupAccessibility()

        return binding.root
    }

    /**
     * Every item gets a FocusBackgroundListener built from its own background. Only the third,
     * second and fourth items also get a title-plus-subtitle description.
     */
    private fun setupAccessibility() = with(binding.whereItWorksLayout) {
        thirdItem.root.run {
            contentDescription = resources.getString(HowItWorkUiModel.TicketInspection.title) + "\n" +
                resources.getString(R.string.TicketInspectionAccessibleSubtitle)
            onFocusChangeListener = FocusBackgroundListener(
                resources,
                thirdItem.root.background
            )
        }
        firstItem.root.onFocusChangeListener =
            FocusBackgroundListener(firstItem.root.resources, firstItem.root.background)
        secondItem.root.run {
            contentDescription = resources.getString(HowItWorkUiModel.StartJourney.title) + "\n" +
                resources.getString(R.string.StartingAJourneyAccessibilitySubtitle)
            onFocusChangeListener = FocusBackgroundListener(
                resources,
                secondItem.root.background
            )
        }
        fourthItem.root.run {
            contentDescription = resources.getString(HowItWorkUiModel.StopJourney.title) + "\n" +
                resources.getString(R.string.StoppingAJourneyAccessibleSubtitle)
            onFocusChangeListener =
                FocusBackgroundListener(resources, fourthItem.root.background)
        }
        fifthItem.root.onFocusChangeListener =
            FocusBackgroundListener(fifthItem.root.resources, fifthItem.root.background)

        ViewCompat.setAccessibilityHeading(thirdItem.title, true)
        ViewCompat.setAccessibilityHeading(firstItem.title, true)
        ViewCompat.setAccessibilityHeading(secondItem.title, true)
        ViewCompat.setAccessibilityHeading(fourthItem.title, true)
        ViewCompat.setAccessibilityHeading(fifthItem.title, true)
    }

    override fun proceed() {
        // A rooted device goes to the rooted-device screen instead of moving on to location.
        if (rootChecker.isRooted()) {
            navigation?.showRootedDevice()
        } else {
            navigation?.goToLocation()
        }
    }

    override fun readMore() {
        // y is the button's offset within its parent, truncated to whole pixels and used as the
        // vertical scroll target.
        binding.scrollView.smoothScrollTo(0, binding.tertiaryButton.y.toInt())
    }
}
