/*
 * Shows the phase a journey is in by collecting view-model flows and showing one of four
 * containers: the checkout state, the journey details, the waiting message or the error message.
 * onCreateView inflates the binding and passes the view models to the layout. onViewCreated must
 * then call setupViews first, because it caches the child views that the transitions and every
 * state handler read through lateinit fields. After that it wires the LiveData events and the
 * transitions, and launches the collectors last. Each JourneyViewState is routed by
 * handleJourneyViewState to a handler that ends in updatePostJourneyVisibility. Two
 * activity-result launchers send results from other screens back into the view models.
 */
package com.zalririx.androidkit.journey

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.transition.Fade
import android.transition.Slide
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import com.zalririx.androidkit.R
import com.zalririx.androidkit.custom.BusAnimation
import com.zalririx.androidkit.journey.details.model.JourneyTravellersUiState
import com.zalririx.androidkit.journey.details.model.SnackBarUiState
import com.zalririx.androidkit.journey.domain.model.JourneyState
import com.zalririx.androidkit.journey.domain.model.JourneyStateError
import com.zalririx.androidkit.journey.domain.model.JourneyViewState
import com.zalririx.androidkit.sdk.domain.journey.JourneyFeedback
import com.zalririx.common.domain.model.JourneyData
import com.zalririx.common.domain.model.JourneyTrackingCheckingOutReason
import com.zalririx.common.ui.model.Visibility
import com.zalririx.contact.domain.model.ContactJourneyInfo
import com.zalririx.contact.ui.ContactActivity
import com.zalririx.invitefriends.ui.InviteFriendsActivity
import com.zalririx.mitavio.ui.MitaVioSettingsActivity
import com.google.android.material.snackbar.Snackbar
import app.ui.binding.FragmentJourneyBinding
import app.ui.binding.JourneyDetailsBinding
import app.ui.binding.PostJourneyErrorBinding
import app.ui.binding.PostJourneyWaitingBinding
import app.ui.ext.makeSnackbarForView
import app.ui.ext.applyWindowInsets
import app.ui.ext.setVisibilityFrom as applyVisibility
import app.history3.ListItemFocusBinder
import app.solneno.JourneyGpsWarningOverlay
import timber.log.Timber
import com.google.android.play.core.review.ReviewManagerFactory
import app.flags.MitaVioViewModel
import app.flags.JourneyFeedbackViewModel
import app.flags.MgmPromoViewModel
import app.flags.CommunitiesViewModel
import app.flags.TravellersViewModel
import app.flags.MitaVioCardState
import app.flags.JourneyFeedbackState
import journey.JourneyViewModel
import journey.DisabledRowAdapter
import journey.DisabledRowViewAdapter
import javax.inject.Inject
import kotlinx.coroutines.launch

class JourneyFragment : NavHostFragmentBase() {
    companion object

    /**
     * Each view model is scoped to this fragment by viewModels(), so the same instance serves the
     * layout bindings, the LiveData observers and the flow collectors, and it survives view
     * recreation.
     */
    private val checkoutViewModel: MitaVioViewModel by viewModels()
    private val feedbackViewModel: JourneyFeedbackViewModel by viewModels()
    private val travellersViewModel: MgmPromoViewModel by viewModels()
    private val journeyInfoViewModel: CommunitiesViewModel by viewModels()
    private val snackBarViewModel: JourneyViewModel by viewModels()
    private val mapViewModel: TravellersViewModel by viewModels()
    /**
     * These lateinit views are assigned in setupViews. Any handler that runs before setupViews has
     * been called throws UninitializedPropertyAccessException.
     */
    private lateinit var checkoutStateContainer: ConstraintLayout
    private lateinit var busAnimation: BusAnimation
    private lateinit var postJourneyNoJourneyBinding: PostJourneyWaitingBinding
    private lateinit var postJourneyErrorBinding: PostJourneyErrorBinding
    private lateinit var postJourneyDetailsContainer: JourneyDetailsBinding
    private lateinit var postJourneyContainer: ViewGroup
    /**
     * Only slideFromStart gets this duration, so fadeIn keeps the platform default.
     */
    private val transitionDuration: Long = 300L

    /**
     * Holds the last snackbar shown so that a later HIDDEN state can dismiss it. It stays null
     * until the first SHOWN state, and HIDDEN then does nothing.
     */
    private var snackBar: Snackbar? = null

    private var actionButton: Button? = null

    /**
     * Captured from the layout in setupViews. GENERIC puts this text back after TIMEOUT has
     * replaced the label's text.
     */
    private var defaultErrorLabelText: CharSequence? = null

    /**
     * The transitions are fields, so they outlive each view. onDestroyView clears the targets that
     * setupTransitions adds, so old views are not kept and targets are not added twice when the
     * view is recreated.
     */
    private val fadeIn = Fade(Fade.IN)
    private val fadeOut = Fade(Fade.OUT)
    private val slideFromStart = Slide(Gravity.START)


    /**
     * Registered as a field initializer so the registration happens before the fragment is
     * created. Any return from the settings screen refreshes visibility, whatever the result code.
     */
    private val mitaVioSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            checkoutViewModel.refreshMitaVioVisibility()
        }

    /**
     * Feedback is refreshed only when both conditions hold: the result is RESULT_OK and the
     * "contact_message_sent" extra is true. A missing extra or null data counts as false.
     */
    private val contactLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val intent = it.data
                if (intent?.getBooleanExtra("contact_message_sent", false) == true) {
                    viewLifecycleOwner.lifecycleScope.launch { feedbackViewModel.refreshFeedback() }
                }
            }
        }

    /**
     * Backing field, set only between onCreateView and onDestroyView. The binding getter throws
     * IllegalArgumentException through requireNotNull if it is read outside that window.
     */
    private var _binding: FragmentJourneyBinding? = null
    private val binding get() = requireNotNull(_binding)

    /**
     * Attached to the travellers list in setupViews and filled only by updateTravellers.
     */
    private var travellersAdapter = DisabledRowViewAdapter()

    /**
     * Fed directly by the journeyDetailFlow collector through submitList.
     */
    private val journeyAdapter = DisabledRowAdapter()

    /**
     * Both injected fields must be set before onCreateView, which uses
     * journeyDetailsAccessibility, and before setupViews, which adds dividerItemDecoration.
     */
    @Inject
    lateinit var dividerItemDecoration: DividerItemDecoration

    @Inject
    internal lateinit var journeyDetailsAccessibility: ListItemFocusBinder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears any notification still posted under this id each time the fragment is created.
        NotificationManagerCompat.from(requireContext()).cancel(57385)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentJourneyBinding.inflate(inflater, container, false)

        // Uses the view lifecycle rather than the fragment's, so layout LiveData bindings stop
        // when the view is destroyed even if the fragment is kept.
        binding.lifecycleOwner = viewLifecycleOwner
        // The layout gets the fragment itself and five view models. mapViewModel is not bound and
        // reaches the UI only through updateTravellers.
        binding.setJourneyFragment(this)
        binding.setPricesState(snackBarViewModel)
        binding.setPriceItems(checkoutViewModel)
        binding.setPricesDetails(feedbackViewModel)
        binding.setJourneyState(travellersViewModel)
        binding.setJourneyDetails(journeyInfoViewModel)

        journeyDetailsAccessibility.bindFocus(binding.journeyDetailsContainer)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // toList() copies each target list before removal, because removing from the live list
        // while iterating it would fail or skip entries.
        fadeIn.targets.toList().forEach { fadeIn.removeTarget(it) }
        slideFromStart.targets.toList().forEach { slideFromStart.removeTarget(it) }
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Must come first: setupTransitions and all state handlers read the fields assigned here.
        setupViews()
        // Every promoReadEvent emission opens InviteFriendsActivity.
        travellersViewModel.promoReadEvent.observe(viewLifecycleOwner) {
            startActivity(
                Intent(
                    /*context =*/ requireContext(),
                    /*cls =*/ InviteFriendsActivity::class.java
                )
            )
        }
        checkoutViewModel.navigationEvents.observe(viewLifecycleOwner, ::openMitaVioSettings)
        feedbackViewModel.followUpEvent.observe(viewLifecycleOwner, ::handleFeedbackNavigation)
        snackBarViewModel.networkStateLiveData.observe(viewLifecycleOwner, snackBarViewModel.loadingLiveData)

        view.applyWindowInsets()

        setupTransitions()
        // Collectors start after setupTransitions, so the first state they deliver already finds
        // the fade targets in place.
        launchLifecycleCollector()
    }

    private fun launchLifecycleCollector() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The block is cancelled when the view drops below STARTED and starts again on return.
            // Each flow is then collected afresh, and whatever it emits to a new collector is
            // handled again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collector runs in its own launch because collect suspends until its flow
                // completes. Run in sequence, the first collector would block the rest.
                launch { checkoutViewModel.journeyDetailFlow.collect(journeyAdapter::submitList) }
                launch { feedbackViewModel.reviewRequestFlow.collect(::requestInAppReview) }
                launch { snackBarViewModel.snackBarStateFlow.collect(::updateSnackBar) }
                launch { mapViewModel.state.collect(::updateTravellers) }
                launch { snackBarViewModel.journeyViewStateFlow.collect(::handleJourneyViewState) }
            }
        }
    }

    private fun setupViews() {
        checkoutStateContainer = binding.journeyStateBinding.checkoutStateContainer
        busAnimation = binding.journeyStateBinding.busAnimation

        postJourneyNoJourneyBinding = binding.journeyHistoryBinding

        postJourneyErrorBinding = binding.errorContainer
        defaultErrorLabelText = postJourneyErrorBinding.errorLabel.text
        postJourneyContainer = binding.scrollableContainer
        actionButton = binding.checkoutButton
        postJourneyDetailsContainer = binding.journeyDetailsContainer
        // setupViews runs once per view creation, so each new RecyclerView gets exactly one
        // adapter and one divider.
        postJourneyDetailsContainer.journeyTravellers.recyclerView.adapter = travellersAdapter
        postJourneyDetailsContainer.journeyTravellers.recyclerView.addItemDecoration(dividerItemDecoration)
        postJourneyDetailsContainer.timeline.journeyDetailsButton.setOnClickListener {
            feedbackViewModel.openJourneyDetails()
        }
        postJourneyDetailsContainer.body.recyclerView.adapter = journeyAdapter
        // With no item animator, submitList changes to the journey body appear without change
        // animations.
        postJourneyDetailsContainer.body.recyclerView.itemAnimator = null
    }

    private fun setupTransitions() {
        // Limits the fade to these five views. Other children of postJourneyContainer change
        // without animation during the delayed transition.
        fadeIn.addTarget(checkoutStateContainer)
            .addTarget(busAnimation)
            .addTarget(postJourneyDetailsContainer.root)
            .addTarget(postJourneyNoJourneyBinding.postJourneyNoJourneyContainer)
            .addTarget(postJourneyErrorBinding.postJourneyErrorMessageContainer)
        slideFromStart.duration = transitionDuration
        slideFromStart.setMode(Slide.MODE_IN)
        slideFromStart.addTarget(postJourneyDetailsContainer.root)
    }

    /**
     * Launches through mitaVioSettingsLauncher rather than startActivity, so coming back from the
     * settings screen triggers refreshMitaVioVisibility.
     */
    private fun openMitaVioSettings(navigation: MitaVioCardState) = when (navigation) {
        MitaVioCardState.MitaVioCardDefaultState -> mitaVioSettingsLauncher.launch(
            Intent(requireActivity(), MitaVioSettingsActivity::class.java)
        )
    }

    /**
     * SHOWN builds and shows a new snackbar, and HIDDEN dismisses the stored one. Both then call
     * resetSnackBar. IDLE does nothing, so re-collecting an IDLE value after a restart has no
     * effect.
     */
    private fun updateSnackBar(smartInfoPricesState: SnackBarUiState) = when (smartInfoPricesState) {
        SnackBarUiState.SHOWN -> {
            snackBar = JourneyGpsWarningOverlay()
                .makeSnackbarForView(binding.root)
            snackBar?.show()
            snackBarViewModel.resetSnackBar()
        }
        SnackBarUiState.HIDDEN -> {
            snackBar?.dismiss()
            snackBarViewModel.resetSnackBar()
        }
        SnackBarUiState.IDLE -> Unit
    }

    /**
     * The travellers section is hidden only for Disabled. Any state other than Disabled and Data
     * keeps it visible with the list submitted last, because the safe cast returns before
     * submitList.
     */
    private fun updateTravellers(uiState: JourneyTravellersUiState) {
        binding.journeyDetailsContainer.journeyTravellers.root.isVisible =
            uiState !is JourneyTravellersUiState.Disabled
        val data = uiState as? JourneyTravellersUiState.Data ?: return
        travellersAdapter.submitList(data.travellers)
    }

    /**
     * A JourneyIdFeedbackState opens ContactActivity through contactLauncher, so a sent message
     * comes back as refreshFeedback. A FollowUpFeedbackState opens the in-fragment dialog instead.
     */
    private fun handleFeedbackNavigation(feedbackState: JourneyFeedbackState) = when (feedbackState) {
        is JourneyFeedbackState.JourneyIdFeedbackState -> contactLauncher.launch(
            ContactActivity.createIntent(
                context,
                ContactJourneyInfo(
                    feedbackState.journeyId,
                    feedbackState.timestampMillis
                ),
                feedbackState.label
            )
        )
        is JourneyFeedbackState.FollowUpFeedbackState -> {
            showFeedbackDialog(feedbackState.followUp)
        }
    }

    /**
     * The dialog is pre-filled with the earlier answer. Submit always sends the edited text as
     * non-positive feedback, while Cancel only asks for a refresh.
     */
    private fun showFeedbackDialog(followUp: JourneyFeedback.FollowUp) {
        val dialogView = View.inflate(context, R.layout.user_feedback_dialog, null)
        // The dialog layout must contain R.id.editText, or the !! throws NullPointerException.
        val userInput = dialogView.findViewById<EditText>(R.id.editText)!!
        userInput.setText(followUp.answer)

        AlertDialog.Builder(context, R.style.AlertDialogStyle)
            .setTitle(R.string.JourneyFeedbackTitle)
            .setMessage(followUp.question)
            .setPositiveButton(R.string.GenericSubmit) { _, _ ->
                feedbackViewModel.submitFeedback(
                    isPositive = false,
                    comment = userInput.text.toString()
                )
            }
            .setNegativeButton(R.string.GenericCancel) { _, _ ->
                feedbackViewModel.refreshFeedback()
            }
            .setView(dialogView)
            .show()
    }

    /**
     * Shows one container chosen by identity. The four callers pass the checkout container, the
     * details root, the waiting container or the error container.
     */
    private fun updatePostJourneyVisibility(
        containerToShow: View,
    ) {
        // Before the first layout pass, the change is applied instantly instead of animated. This
        // covers a state that arrives before the container has been measured.
        if (postJourneyContainer.isLaidOut) {
            TransitionManager.beginDelayedTransition(postJourneyContainer, TransitionSet().addTransition(fadeIn).addTransition((fadeOut)))
        }

        // Showing the checkout container leaves the bus animation and the action button to the
        // caller. Any other container hides the checkout container and the bus animation, and
        // shows the action button.
        val isCheckoutVisible = containerToShow == checkoutStateContainer
        if (isCheckoutVisible) {
            checkoutStateContainer.applyVisibility(Visibility.VISIBLE)
        } else {
            setBusAnimationVisibility(Visibility.GONE)
            actionButton?.visibility = View.VISIBLE
            checkoutStateContainer.applyVisibility(Visibility.GONE)
        }

        when (containerToShow) {
            postJourneyDetailsContainer.root -> postJourneyDetailsContainer.root.applyVisibility(Visibility.VISIBLE)
            postJourneyNoJourneyBinding.postJourneyNoJourneyContainer -> {
                postJourneyNoJourneyBinding.postJourneyNoJourneyContainer.applyVisibility(Visibility.VISIBLE)
                // Move accessibility focus to the message once it is shown
                postJourneyNoJourneyBinding.postJourneyNoJourneyContainer.postDelayed(
                    {
                        postJourneyNoJourneyBinding.postJourneyWaitingLabel
                            .sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    },
                    500
                )
            }
            postJourneyErrorBinding.postJourneyErrorMessageContainer -> {
                postJourneyErrorBinding.postJourneyErrorMessageContainer.applyVisibility(Visibility.VISIBLE)
                postJourneyDetailsContainer.root.applyVisibility(Visibility.GONE)
            }

            else -> {
                postJourneyDetailsContainer.root.applyVisibility(Visibility.GONE)
                postJourneyNoJourneyBinding.postJourneyNoJourneyContainer.applyVisibility(Visibility.GONE)
                postJourneyErrorBinding.postJourneyErrorMessageContainer.applyVisibility(Visibility.GONE)
            }
        }
    }

    /**
     * Closed and Closing both show the checkout container. Closing also hides the snackbar and the
     * action button.
     */
    private fun showClosedState() {
        updatePostJourneyVisibility(containerToShow = checkoutStateContainer)
    }

    private fun showClosingState() {
        updatePostJourneyVisibility(containerToShow = checkoutStateContainer)
        snackBarViewModel.hideSnackBar()
        actionButton?.visibility = View.GONE
    }

    /**
     * Changes no container; it only brings back the action button.
     */
    private fun showDefaultState() {
        actionButton?.visibility = View.VISIBLE
    }

    /**
     * Sets the opposite checkout layout to the null-data branch of handleClosedState: the top text
     * and the bus animation are shown, and the progress, the checkout text and the action button
     * are hidden.
     */
    private fun updateCheckingOutState(checkOutReason: JourneyTrackingCheckingOutReason?) {
        updatePostJourneyVisibility(checkoutStateContainer)
        if (checkOutReason == JourneyTrackingCheckingOutReason.NO_CHECKOUT_LOCATION) {
            // Job.start only starts a lazily created job and returns false if it is already
            // running or done. A null closingJob makes this a no-op.
            snackBarViewModel.closingJob?.start()
        }
        binding.journeyStateBinding.stateTopCheckoutText.visibility = View.VISIBLE
        binding.journeyStateBinding.stateCheckoutProgress.visibility = View.GONE
        binding.journeyStateBinding.stateCheckoutText.visibility = View.GONE
        setBusAnimationVisibility(Visibility.VISIBLE)
        actionButton?.visibility = View.GONE
    }

    /**
     * Does nothing when busAnimation already shows visibility.value, so repeated calls don't
     * reapply or re-stop it. GONE is applied as INVISIBLE plus stopAnimation2, so the view keeps
     * its space. A request for INVISIBLE changes nothing.
     */
    private fun setBusAnimationVisibility(visibility: Visibility) {
        if (busAnimation.visibility != visibility.value) {
            if (visibility == Visibility.VISIBLE) {
                busAnimation.applyVisibility(Visibility.VISIBLE)
            } else if (visibility == Visibility.GONE) {
                busAnimation.applyVisibility(Visibility.INVISIBLE)
                busAnimation.stopAnimation2()
            }
        }
    }

    /**
     * With journeyData, the details are shown and the data goes to four view models. Without it,
     * the checkout container switches to its progress layout and shows the action button.
     * updatePostJourneyVisibility is not called in that case, so the container shown before stays
     * as it was. Both paths hide the snackbar.
     */
    private fun handleClosedState(isJourneyDataProvided: Boolean, journeyData: JourneyData?) {
        Timber.i("handleClosedState isJourneyDataProvided: $isJourneyDataProvided, journeyData: $journeyData")

        if (journeyData != null) {
            updatePostJourneyVisibility(containerToShow = postJourneyDetailsContainer.root)
            feedbackViewModel.setJourneyData(journeyData, isJourneyDataProvided, retry = true)
            checkoutViewModel.updateJourneyData(journeyData)
            journeyInfoViewModel.loadCommunities(journeyData)
            mapViewModel.loadTravellers(journeyData)
            // Runs after updateJourneyData, so mitaVioHidden is read only once the journey data has
            // been passed to checkoutViewModel.
            travellersViewModel.updatePromoVisibility(checkoutViewModel.mitaVioHidden)
        } else {
            binding.journeyStateBinding.stateTopCheckoutText.visibility = View.GONE
            binding.journeyStateBinding.stateCheckoutProgress.visibility = View.VISIBLE
            binding.journeyStateBinding.stateCheckoutText.visibility = View.VISIBLE
            setBusAnimationVisibility(Visibility.GONE)
            actionButton?.visibility = View.VISIBLE
        }
        snackBarViewModel.hideSnackBar()
    }

    /**
     * ClosedWithJourneyData is the only journey state that can fill the details container. Closed
     * alone just shows the checkout container.
     */
    private fun handleViewStateData(state: JourneyViewState.Data) = when (val journeyState = state.journeyState) {
        JourneyState.Closing -> showClosingState()
        is JourneyState.Closed -> showClosedState()
        is JourneyState.CheckingOut -> updateCheckingOutState(journeyState.checkOutReason)
        is JourneyState.ClosedWithJourneyData -> handleClosedState(journeyState.isJourneyDataProvided, journeyState.journeyData)
    }

    /**
     * Default only restores the action button and leaves the current container as it is.
     */
    private fun handleJourneyViewState(viewState: JourneyViewState) {
        Timber.d("New JourneyViewState: $viewState")

        return when (viewState) {
            is JourneyViewState.Data -> handleViewStateData(viewState)
            is JourneyViewState.Error -> handleErrorState(viewState)
            JourneyViewState.Default -> showDefaultState()
        }
    }

    private fun handleErrorState(state: JourneyViewState.Error) = when (state.error) {
        // Shows the waiting container, which also schedules the delayed accessibility focus.
        JourneyStateError.NO_JOURNEY -> {
            updatePostJourneyVisibility(containerToShow = postJourneyNoJourneyBinding.postJourneyNoJourneyContainer)
        }
        JourneyStateError.GENERIC -> {
            updatePostJourneyVisibility(containerToShow = postJourneyErrorBinding.postJourneyErrorMessageContainer)
            postJourneyErrorBinding.errorLabel.text = defaultErrorLabelText
        }
        // TIMEOUT sets its own label text; GENERIC shows the same container and restores the
        // label's text from the layout.
        JourneyStateError.TIMEOUT -> {
            updatePostJourneyVisibility(containerToShow = postJourneyErrorBinding.postJourneyErrorMessageContainer)
            postJourneyErrorBinding.errorLabel.setText(R.string.JourneyCompletionFinalizeTimeout)
        }
    }

    /**
     * Nothing happens when permission is false or the fragment is detached. A failed review
     * request has no listener, so it is silently dropped.
     */
    private fun requestInAppReview(reviewFlowPermission: Boolean) {
        if (!reviewFlowPermission) return
        activity?.let { activity ->
            val reviewManager = ReviewManagerFactory.create(activity.applicationContext)
            val request = reviewManager.requestReviewFlow()
            request.addOnSuccessListener { reviewInfo -> reviewManager.launchReviewFlow(activity, reviewInfo) }
        }
    }

    /**
     * Public and not called within this class; the fragment itself is passed to the layout through
     * setJourneyFragment. It does nothing when the fragment has no activity.
     */
    fun finishActivity() {
        activity?.finish()
    }
}
