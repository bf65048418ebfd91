/*
 * Shows a post-journey screen with four states: a checkout state with a bus animation, a details
 * panel, a waiting panel for when there is no journey, and an error panel. onCreateView builds
 * FragmentJourneyBinding by hand, and onViewCreated copies parts of it into lateinit fields, then
 * wires the adapters, click listeners, LiveData observers and fade targets. updateStateVisibility
 * switches between the states. updateJourneyDetails refreshes the profile labels from
 * checkoutViewModel each time its x, w or v changes. onDestroyView clears the transition targets
 * and the binding, so nothing that reads binding may run after it.
 */
package com.zalririx.journeysummary.ui

import android.os.Bundle
import android.transition.Fade
import android.transition.Slide
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.transition.Visibility
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.zalririx.common.domain.model.UserClassLevel
import com.zalririx.common.resources.R
import com.zalririx.common.ui.ButtonRounded
import com.zalririx.androidkit.custom.view.ProgressCircle
import com.zalririx.common.ui.Text
import com.zalririx.journeysummary.ui.model.SnackBarUiState

import kotlinx.coroutines.launch

import unnamed.AccessibilityAnnouncer
import unnamed.AppLogger
import unnamed.BaseFragment
import unnamed.DebugLog
import unnamed.FragmentJourneyBinding
import unnamed.JourneyDetailsBinding
import unnamed.JourneyHistoryAdapter
import unnamed.JourneyItemsAdapter
import unnamed.JourneyReportViewModel
import unnamed.JourneySnackBar
import unnamed.JourneySnackBarModel
import unnamed.ListDividerDecoration
import unnamed.PaymentViewModel
import unnamed.PostJourneyErrorBinding
import unnamed.PostJourneyNoJourneyBinding
import unnamed.PostJourneyViewModel
import unnamed.RatingViewModel
import unnamed.SnackBarFactory
import unnamed.SnackBarModel
import unnamed.StateCheckoutBinding
import unnamed.TicketSettingsViewModel
import unnamed.TicketViewModel
import unnamed.ViewErrors
import unnamed.ViewFinder
import unnamed.announce
import unnamed.setTextOrHide
import unnamed.setVisible

class JourneyFragment : BaseFragment() {

    /**
     * Assigned from the binding in onViewCreated; reading any of these three before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var busAnimation: BusAnimation
    private lateinit var checkoutStateContainer: ConstraintLayout
    private lateinit var postJourneyContainer: NestedScrollView
    /**
     * Each viewModels() delegate is scoped to this fragment and creates its ViewModel lazily on
     * first access.
     */
    private val journeyViewModel: PaymentViewModel by viewModels()
    private val feedbackViewModel: JourneyReportViewModel by viewModels()
    private val postJourneyViewModel: PostJourneyViewModel by viewModels()
    private val checkoutViewModel: TicketSettingsViewModel by viewModels()
    private val ticketViewModel: TicketViewModel by viewModels()
    private val userViewModel: RatingViewModel by viewModels()

    /**
     * Set in onViewCreated; postJourneyDetailsContainer must be assigned before the
     * checkoutViewModel observers deliver, because each delivery calls updateJourneyDetails, which
     * reads it.
     */
    private lateinit var postJourneyDetailsContainer: JourneyDetailsBinding
    private lateinit var postJourneyNoJourneyBinding: PostJourneyNoJourneyBinding
    private lateinit var postJourneyErrorBinding: PostJourneyErrorBinding

    /**
     * This class never assigns it; it must be set before onViewCreated adds it to the items list,
     * or that call throws.
     */
    lateinit var dividerItemDecoration: ListDividerDecoration
    private var closeButton: ButtonRounded? = null

    /**
     * Holds the snack bar created by the latest SHOWN state, so that a later HIDDEN state can
     * dismiss it.
     */
    private var snackBar: JourneySnackBar? = null

    private val detailsAdapter = JourneyHistoryAdapter()
    /**
     * Kept as a Short and widened to Long milliseconds when applied to slideTransition.
     */
    private val slideDuration: Short = 300
    /**
     * These transition objects live as long as the fragment; views are added as targets per view
     * in onViewCreated and removed in onDestroyView so they do not keep destroyed views.
     */
    private val fadeIn = Fade(Fade.IN)
    private val fadeOut = Fade(Fade.OUT)
    private val slideTransition: Slide = Slide(Gravity.START)

    /**
     * Activity result launchers must be registered before the fragment reaches STARTED, which is
     * why they are field initializers rather than set up in a lifecycle method.
     */
    private val ticketResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
    }

    private val paymentResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
        }
    private val itemsAdapter = JourneyItemsAdapter()

    /**
     * Non-null only from a successful onCreateView until onDestroyView.
     */
    private var _binding: FragmentJourneyBinding? = null
    /**
     * checkNotNull throws IllegalStateException when the view does not exist, so callers fail
     * loudly instead of working on stale views.
     */
    private val binding: FragmentJourneyBinding
        get() = checkNotNull(_binding)
    /**
     * Must be injected or assigned before onCreateView, which attaches it to the details panel.
     */
    lateinit var journeyDetailsAccessibility: AccessibilityAnnouncer

    /**
     * requireContext is safe here because the fragment is attached before onCreate; the log call
     * runs once for each fragment instance created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger(requireContext()).log(57385)
    }

    /**
     * SHOWN builds a new model and snack bar anchored to binding.root and stores it in snackBar;
     * HIDDEN dismisses only the stored one, and does nothing if none was ever shown; IDLE leaves
     * everything as it is.
     */
    private fun updateSnackBar(state: SnackBarUiState) {
        when (state) {
            SnackBarUiState.SHOWN -> {
                val model: SnackBarModel = JourneySnackBarModel()
                model.configure()
                snackBar = SnackBarFactory.create(model, binding.root)
                snackBar?.show()
            }

            SnackBarUiState.HIDDEN -> {
                snackBar?.dismiss(3)
            }

            SnackBarUiState.IDLE -> {}
        }
    }

    /**
     * Makes the given view the visible state. Example: passing postJourneyNoJourneyBinding.root
     * hides checkout, stops the bus animation, shows the close button, shows the waiting panel and
     * refreshes the details 500 ms later. Passing checkoutStateContainer shows checkout and then
     * reaches the bottom, which hides all three panels.
     */
    private fun updateStateVisibility(view: View) {
        // Starts the fade only once the container has been laid out, so the first state applied
        // while building the screen appears without animation.
        if (postJourneyContainer.isLaidOut) {
            TransitionManager.beginDelayedTransition(
                postJourneyContainer,
                TransitionSet().addTransition(fadeIn).addTransition(fadeOut),
            )
        }

        // Checkout is visible only when it is the requested view; any other state also stops the
        // animation and reveals the close button.
        val isCheckoutVisible: Boolean
        if (view == checkoutStateContainer) {
            isCheckoutVisible = true
        } else {
            isCheckoutVisible = false
            setBusAnimationVisible(false)
            closeButton?.visibility = View.VISIBLE
        }
        checkoutStateContainer.setVisible(isCheckoutVisible)
        // The details and waiting branches show their panel but do not hide the other panels; only
        // the error branch also hides the details panel.
        if (view == postJourneyDetailsContainer.root) {
            view.setVisible(true)
            return
        }
        if (view == postJourneyNoJourneyBinding.root) {
            view.setVisible(true)
            // The posted runnable runs on the main thread after 500 ms and reads the view models'
            // values at that moment.
            postJourneyNoJourneyBinding.root.postDelayed(
                { updateJourneyDetails() },
                500L,
            )
            return
        }
        if (view == postJourneyErrorBinding.postjourneyErrorContainer) {
            view.setVisible(true)
            postJourneyDetailsContainer.root.visibility = View.GONE
            return
        }
        postJourneyDetailsContainer.root.visibility = View.GONE
        postJourneyNoJourneyBinding.root.visibility = View.GONE
        postJourneyErrorBinding.postjourneyErrorContainer.visibility = View.GONE
    }

    /**
     * Reads the current values each time rather than taking observer arguments, so any of the
     * three observers causes a full refresh. The accessibility label always uses the personal-name
     * string, whatever text x holds.
     */
    private fun updateJourneyDetails() {
        postJourneyDetailsContainer.apply {
            passengerProfiles.activeProfileName.isVisible = !checkoutViewModel.x.value.isNullOrBlank()
            passengerProfiles.activeProfileName.setText(checkoutViewModel.x.value)
            passengerProfiles.activeProfileName.contentDescription =
                passengerProfiles.root.context.getString(
                    R.string.PaymentProfileTagAccessibilityLabel,
                    passengerProfiles.root.context.getString(R.string.PaymentProfilePersonalName),
                )
            // A null w counts as false, so the class label stays hidden until w is explicitly
            // true.
            passengerProfiles.activeProfileClass.isVisible = checkoutViewModel.w.value == true
            passengerProfiles.activeProfileClass.setTextOrHide(
                when (checkoutViewModel.v.value?.classLevel) {
                    UserClassLevel.FIRST -> R.string.SelvaFenFirstClass
                    UserClassLevel.SECOND -> R.string.SelvaFenSecondClass
                    else -> null
                },
            )
        }
    }

    /**
     * Returns early when the view already has the requested visibility, so the animator is not
     * cancelled twice. A view that is INVISIBLE matches neither value and always goes on.
     */
    private fun setBusAnimationVisible(isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        if (busAnimation.visibility == visibility) return
        // Showing only changes visibility and does not start the animator; hiding sets GONE and
        // cancels the animator if there is one.
        if (isVisible) {
            busAnimation.setVisible(true)
        } else {
            busAnimation.visibility = View.GONE
            DebugLog.d("stopAnimation()")
            busAnimation.animator?.cancel()
        }
    }

    // Binds fragment_journey by hand and fails on the first view that is missing
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        val view = inflater.inflate(com.zalririx.journeysummary.R.layout.fragment_journey, container, false)
        // id always holds the last top-level ID looked up, so the failure at the end names the
        // missing view; for example, if main_view is absent, id is main_view when control reaches
        // the final fail.
        var id = com.zalririx.journeysummary.R.id.journey_details_container
        val detailsView = ViewFinder.findChildViewById(id, view)
        if (detailsView != null) {
            val details = JourneyDetailsBinding.bind(detailsView)
            id = com.zalririx.journeysummary.R.id.main_view
            // main_view is only checked for presence and is not stored in the binding.
            if ((ViewFinder.findChildViewById(id, view) as ConstraintLayout?) != null) {
                // The layout root is assumed to be a NestedScrollView; a different root type
                // throws ClassCastException here.
                val rootView = view as NestedScrollView
                id = com.zalririx.journeysummary.R.id.postjourney_close
                val postjourneyClose = ViewFinder.findChildViewById(id, view) as ButtonRounded?
                if (postjourneyClose != null) {
                    id = com.zalririx.journeysummary.R.id.postjourney_error_container
                    val errorView = ViewFinder.findChildViewById(id, view)
                    if (errorView != null) {
                        // Children of the error panel are looked up inside errorView, and their
                        // failures return at once using their own ID variable instead of falling
                        // through to the shared fail.
                        var errorId = com.zalririx.journeysummary.R.id.postJourneyErrorLabel
                        val errorLabel = ViewFinder.findChildViewById(errorId, errorView) as Text?
                        if (errorLabel == null) {
                            ViewErrors.fail(
                                "Missing required view with ID: " + errorView.resources.getResourceName(errorId),
                            )
                            return null
                        }
                        val errorContainer = errorView as ConstraintLayout
                        errorId = com.zalririx.journeysummary.R.id.postJourneyErrorRedCircleImage
                        // The red circle image is required to exist but is not kept; the error
                        // binding stores the container twice, once as the root and once as the
                        // container field.
                        if ((ViewFinder.findChildViewById(errorId, errorView) as ImageView?) == null) {
                            ViewErrors.fail(
                                "Missing required view with ID: " + errorView.resources.getResourceName(errorId),
                            )
                            return null
                        }
                        val errorBinding = PostJourneyErrorBinding(errorContainer, errorContainer, errorLabel)
                        id = com.zalririx.journeysummary.R.id.postjourney_no_journey_container
                        val noJourneyView = ViewFinder.findChildViewById(id, view)
                        if (noJourneyView != null) {
                            val noJourneyContainer = noJourneyView as ConstraintLayout
                            var noJourneyId = com.zalririx.journeysummary.R.id.postJourneyWaitingLabel
                            val waitingLabel = ViewFinder.findChildViewById(noJourneyId, noJourneyView) as Text?
                            if (waitingLabel == null) {
                                ViewErrors.fail(
                                    "Missing required view with ID: " +
                                        noJourneyView.resources.getResourceName(noJourneyId),
                                )
                                return null
                            }
                            noJourneyId = com.zalririx.journeysummary.R.id.postJourneyWaitingRedCircleImage
                            if ((ViewFinder.findChildViewById(noJourneyId, noJourneyView) as ImageView?) == null) {
                                ViewErrors.fail(
                                    "Missing required view with ID: " +
                                        noJourneyView.resources.getResourceName(noJourneyId),
                                )
                                return null
                            }
                            val noJourneyBinding =
                                PostJourneyNoJourneyBinding(noJourneyContainer, noJourneyContainer, waitingLabel)
                            id = com.zalririx.journeysummary.R.id.state_checkout_container
                            val checkoutView = ViewFinder.findChildViewById(id, view)
                            if (checkoutView != null) {
                                // checkoutId tracks the inner lookups; if any of the four checkout
                                // children is missing, control reaches the fail below with
                                // checkoutId naming it, for example stateCheckoutText when that
                                // TextView is absent.
                                var checkoutId = com.zalririx.journeysummary.R.id.bus_animation
                                val animation = ViewFinder.findChildViewById(checkoutId, checkoutView) as BusAnimation?
                                if (animation != null) {
                                    val checkoutContainer = checkoutView as ConstraintLayout
                                    checkoutId = com.zalririx.journeysummary.R.id.stateCheckoutProgress
                                    val progress =
                                        ViewFinder.findChildViewById(checkoutId, checkoutView) as ProgressCircle?
                                    if (progress != null) {
                                        checkoutId = com.zalririx.journeysummary.R.id.stateCheckoutText
                                        val checkoutText =
                                            ViewFinder.findChildViewById(checkoutId, checkoutView) as TextView?
                                        if (checkoutText != null) {
                                            checkoutId = com.zalririx.journeysummary.R.id.stateTopCheckoutText
                                            val topCheckoutText =
                                                ViewFinder.findChildViewById(checkoutId, checkoutView) as TextView?
                                            if (topCheckoutText != null) {
                                                val checkoutBinding = StateCheckoutBinding(
                                                    checkoutContainer,
                                                    animation,
                                                    checkoutContainer,
                                                    progress,
                                                    checkoutText,
                                                    topCheckoutText,
                                                )
                                                _binding = FragmentJourneyBinding(
                                                    rootView,
                                                    details,
                                                    rootView,
                                                    postjourneyClose,
                                                    errorBinding,
                                                    noJourneyBinding,
                                                    checkoutBinding,
                                                )
                                                // Needs journeyDetailsAccessibility already set;
                                                // binding here reads the _binding that was just
                                                // assigned.
                                                journeyDetailsAccessibility.attach(binding.journeyDetailsContainer)
                                                return binding.root
                                            }
                                        }
                                    }
                                }
                                ViewErrors.fail(
                                    "Missing required view with ID: " +
                                        checkoutView.resources.getResourceName(checkoutId),
                                )
                                return null
                            }
                        }
                    }
                }
            }
        }
        // When null is returned the fragment has no view, and the framework does not call
        // onViewCreated for it.
        ViewErrors.fail("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    /**
     * targets is copied with toList before removal because removeTarget changes the list being
     * iterated. fadeOut never receives targets, so it has nothing to clear.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        fadeIn.targets.toList().forEach { fadeIn.removeTarget(it) }
        slideTransition.targets.toList().forEach { slideTransition.removeTarget(it) }
        // The lateinit view fields still refer to the old views until the next onViewCreated
        // assigns them again.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These fields must be filled first, because updateStateVisibility and
        // updateJourneyDetails read them rather than binding.
        checkoutStateContainer = binding.stateCheckoutContainer.stateCheckoutContainer
        busAnimation = binding.stateCheckoutContainer.busAnimation
        postJourneyNoJourneyBinding = binding.postjourneyNoJourneyContainer
        postJourneyErrorBinding = binding.postjourneyErrorContainer
        postJourneyContainer = binding.postjourneyContainer
        closeButton = binding.postjourneyClose

        val details = binding.journeyDetailsContainer
        val actions = details.actions
        val linesList = details.lines.list
        actions.primaryButton.setOnClickListener { onCloseClicked() }
        actions.secondaryButton.setOnClickListener { onCloseClicked() }
        // The decoration is added once for each new view hierarchy, so it is not added twice to
        // the same list.
        details.items.list.run {
            adapter = itemsAdapter
            addItemDecoration(dividerItemDecoration)
        }
        details.infoRow.root.setOnClickListener { onCloseClicked() }
        details.detailsRow.button.setOnClickListener { onCloseClicked() }
        details.supportRow.button.setOnClickListener { onCloseClicked() }
        linesList.adapter = detailsAdapter
        // A null itemAnimator turns off the default add, remove and change animations for the
        // lines list.
        linesList.itemAnimator = null
        postJourneyDetailsContainer = details
        // Every click handler in this fragment, including the close button, goes to
        // onCloseClicked.
        closeButton?.setOnClickListener {
            onCloseClicked()
        }
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // callbacks never reach a cleared binding.
        postJourneyViewModel.x.observe(viewLifecycleOwner) { updateSnackBar(it) }
        journeyViewModel.V1.observe(viewLifecycleOwner, ::onJourneyDetailsNavigation)
        feedbackViewModel.N.observe(viewLifecycleOwner, ::onJourneyFeedbackNavigation)
        feedbackViewModel.w.observe(viewLifecycleOwner) {}
        feedbackViewModel.x.observe(viewLifecycleOwner) {}
        feedbackViewModel.X.observe(viewLifecycleOwner) {}
        feedbackViewModel.y.observe(viewLifecycleOwner) {}
        journeyViewModel.T1.observe(viewLifecycleOwner) {}
        journeyViewModel.U1.observe(viewLifecycleOwner) {}
        journeyViewModel.S1.observe(viewLifecycleOwner) {}
        postJourneyViewModel.w.observe(viewLifecycleOwner) {}
        // Any change to x, w or v triggers the same full refresh of the profile labels.
        checkoutViewModel.x.observe(viewLifecycleOwner) { updateJourneyDetails() }
        checkoutViewModel.w.observe(viewLifecycleOwner) { updateJourneyDetails() }
        checkoutViewModel.v.observe(viewLifecycleOwner) { updateJourneyDetails() }
        view.announce()
        // fadeIn applies only to these five views, while fadeOut has no targets and so applies to
        // every view that changes inside the transition root.
        fadeIn
            .addTarget(checkoutStateContainer)
            .addTarget(busAnimation)
            .addTarget(postJourneyDetailsContainer.root)
            .addTarget(postJourneyNoJourneyBinding.root)
            .addTarget(postJourneyErrorBinding.postjourneyErrorContainer)
        // MODE_IN limits the slide to the details panel appearing.
        slideTransition.apply {
            setDuration(slideDuration.toLong())
            mode = Visibility.MODE_IN
            addTarget(postJourneyDetailsContainer.root)
        }
        viewLifecycleOwner.lifecycleScope.launch {
        }
    }

    private fun onJourneyDetailsNavigation(navigation: JourneyDetailsNavigation) {
    }

    private fun onJourneyFeedbackNavigation(navigation: JourneyFeedbackNavigation) {
    }

    /**
     * Finishing the host activity closes the whole screen and not just this fragment.
     */
    private fun onCloseClicked() {
        requireActivity().finish()
    }
}
