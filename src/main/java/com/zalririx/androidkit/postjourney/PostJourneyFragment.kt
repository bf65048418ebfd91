/*
 * Shows the end-of-journey screen: it follows the tracking SDK through checking out to the closed
 * state, then watches the closed journey and shows a details, no-journey or error panel.
 * onCreateView binds the four view models and caches the container views. If the navigation
 * arguments carry a tracker id, it goes straight to the closed state; otherwise it observes
 * sdkState and routes each state through onSdkStateChanged. showClosedState stops that observer
 * and starts watchJourney, whose result feeds showWatchResult and the journey, feedback and
 * history view models. Every panel change goes through showContainer, and navigation holds the
 * host activity between onAttach and onDetach.
 */
package com.zalririx.androidkit.postjourney

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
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
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs

import com.zalririx.androidkit.PostJourneyView
import com.zalririx.androidkit.R
import com.zalririx.common.ui.model.Visibility
import com.zalririx.androidkit.custom.BusAnimation
import com.zalririx.androidkit.custom.view.ProgressCircle
import com.zalririx.androidkit.databinding.FragmentPostJourneyBinding
import app.ui.binding.JourneyDetailsBinding
import com.zalririx.androidkit.extensions.applyVisibility
import com.zalririx.androidkit.journey.PendingClosedTrackerIdRepository
import com.zalririx.androidkit.history.HistoryViewModel
import com.zalririx.androidkit.journey.details.JourneyDetailsViewModel
import com.zalririx.androidkit.journey.details.JourneyFeedbackViewModel
import com.zalririx.androidkit.settings.ticket.mitavio.MitaVioSettingsActivity
import com.zalririx.androidkit.tracking.state.CheckingOutState
import com.zalririx.androidkit.tracking.state.SdkState
import com.zalririx.androidkit.tracking.state.SdkStateActive
import com.zalririx.common.domain.model.SdkState.SdkStateClosed
import com.zalririx.androidkit.tracking.state.SdkStateIdle
import com.zalririx.androidkit.tracking.state.WatchJourneyResult
import com.zalririx.androidkit.ui.stations.StationAdapter
import com.zalririx.androidkit.zendesk.ContactActivity
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId

import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_post_journey.postjourney_close
import kotlinx.android.synthetic.main.user_feedback_dialog.view.editText
import timber.log.Timber

class PostJourneyFragment : DaggerFragment() {
  /**
   * These containers are assigned in onCreateView. setupTransitions, showContainer and the state
   * methods read them, so none of those may run before the view is created.
   */
  lateinit var checkoutStateContainer: ConstraintLayout
  lateinit var postJourneyContainer: ConstraintLayout
  lateinit var postJourneyDetailsContainer: JourneyDetailsBinding
  lateinit var postJourneyNoJourneyContainer: ConstraintLayout
  lateinit var postJourneyErrorContainer: ConstraintLayout
  /**
   * Started and stopped only through setBusAnimationVisibility, which skips the call when the view
   * already has the requested visibility.
   */
  private lateinit var busAnimation: BusAnimation

  /**
   * Holds a tracker id whose closed state has not been shown yet. onSdkStateChanged falls back to
   * it for unmatched states, and showClosedState clears it.
   */
  @Inject
  lateinit var pendingClosedTrackerIdRepository: PendingClosedTrackerIdRepository

  /**
   * Supplies a nullable trackerId, which chooses the direct closed-state path, and the
   * trackingActive flag.
   */
  private val navArgs: PostJourneyFragmentArgs by navArgs()

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  private val journeyViewModel: JourneyDetailsViewModel by viewModels { viewModelFactory }
  private val feedbackViewModel: JourneyFeedbackViewModel by viewModels { viewModelFactory }
  private val historyViewModel: HistoryViewModel by viewModels { viewModelFactory }
  /**
   * Bound into the layout in onCreateView together with the other three view models.
   */
  val checkoutViewModel: CheckoutViewModel by viewModels { viewModelFactory }

  /**
   * Created with the fragment rather than the view, so it is reattached to the new RecyclerView
   * whenever the view is recreated.
   */
  private val stationAdapter = StationAdapter()

  /**
   * Applied only to slideIn in setupTransitions; fadeIn and fadeOut keep their default durations.
   */
  private val animationDuration = 300L
  private val fadeIn = Fade(Fade.IN)
  private val fadeOut = Fade(Fade.OUT)
  private val slideIn = Slide(Gravity.START)

  /**
   * Copied from navArgs in onCreateView and passed to prepare when the SDK reports an idle state.
   */
  private var trackingActive = false

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    val notificationManager =
        context?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
    // The safe cast makes this a no-op when there is no context or the service is not a
    // NotificationManager.
    notificationManager?.cancel(57385)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The host activity must implement PostJourneyView; any other host makes attach fail with a
    // RuntimeException.
    if (context is PostJourneyView) {
      navigation = context
    } else {
      throw RuntimeException("$context must implement Navigation")
    }
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?,
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    // 303 matches the request code used when opening MitaVioSettingsActivity in
    // onJourneyDetailsNavigation.
    if (requestCode == 303) {
      journeyViewModel.onMitaVioSettingsResult()
    }
  }

  override fun onDetach() {
    super.onDetach()
    // Cleared so later callbacks reach the null-safe calls instead of a detached activity.
    navigation = null
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val binding =
        FragmentPostJourneyBinding.inflate(
            inflater,
            container,
            false,
        ).apply {
          // Using the view lifecycle stops bound LiveData from updating views after onDestroyView.
          lifecycleOwner = viewLifecycleOwner
          fragment = this@PostJourneyFragment
          checkoutViewModel = this@PostJourneyFragment.checkoutViewModel
          journeyViewModel = this@PostJourneyFragment.journeyViewModel
          feedbackViewModel = this@PostJourneyFragment.feedbackViewModel
          historyViewModel = this@PostJourneyFragment.historyViewModel
        }
    checkoutStateContainer = binding.stateCheckoutContainer.stateCheckingOutContainer
    busAnimation = binding.busAnimation
    postJourneyNoJourneyContainer = binding.postJourneyNoJourneyContainer as ConstraintLayout
    postJourneyErrorContainer = binding.postJourneyErrorContainer as ConstraintLayout
    postJourneyContainer = binding.postJourneyContainer
    postJourneyDetailsContainer = binding.journeyDetailsContainer

    // Any history update dismisses the screen through navigation; the emitted value itself is
    // ignored.
    historyViewModel
        .historyUpdates().observe(viewLifecycleOwner, Observer { navigation?.onPostJourneyDismissed() })

    postJourneyDetailsContainer.postJourneyStations.recyclerView.adapter = stationAdapter
    // Each emitted station list replaces the adapter contents through submitList.
    journeyViewModel.stations().observe(viewLifecycleOwner, Observer { stationAdapter.submitList(it) })

    journeyViewModel
        .journeyDetailsNavigation().observe(viewLifecycleOwner, Observer { onJourneyDetailsNavigation(it) })

    feedbackViewModel
        .feedbackNavigation().observe(viewLifecycleOwner, Observer { onJourneyFeedbackNavigation(it) })

    // With a tracker id from the arguments, the SDK state is never observed. The closed state is
    // posted so it runs after this method returns and the view is attached.
    val trackerId = navArgs.trackerId
    if (trackerId != null) {
      checkoutStateContainer.post {
        showClosedState(SdkStateClosed(TrackerId.create(trackerId)))
      }
    } else {
      // The stored sdkStateObserver is passed here so that showClosedState can later remove this
      // exact observer.
      checkoutViewModel.sdkState().observe(viewLifecycleOwner, sdkStateObserver)
    }
    trackingActive = navArgs.trackingActive

    checkoutViewModel.trackingState().observe(viewLifecycleOwner,
        checkoutViewModel.checkoutObserver()
    )

    // Runs after all containers are assigned, because it adds them as transition targets.
    setupTransitions()
    return binding.root
  }

  override fun onDestroyView() {
    // Each target list is copied with toList before removal, so it is not changed while being
    // iterated. This drops the destroyed views from transitions that outlive the view.
    fadeIn.targets.toList().forEach { fadeIn.removeTarget(it) }
    slideIn.targets.toList().forEach { slideIn.removeTarget(it) }
    super.onDestroyView()
  }

  var navigation: PostJourneyView? = null
    /**
     * Only onAttach and onDetach assign it.
     */
    private set

  fun navigateBack() {
    navigation?.closeJourneyFlow()
  }

  private fun setupTransitions() {
    fadeIn.addTarget(checkoutStateContainer)
    fadeIn.addTarget(busAnimation)
    fadeIn.addTarget(postJourneyDetailsContainer.root)
    fadeIn.addTarget(postJourneyNoJourneyContainer)
    fadeIn.addTarget(postJourneyErrorContainer)
    // slideIn targets only the details root, while fadeIn targets all five panels.
    with(slideIn) {
      duration = animationDuration
      mode = Slide.MODE_IN
      addTarget(postJourneyDetailsContainer.root)
    }
  }

  /**
   * Idle asks the view model to prepare, and the three active states each get their own screen.
   * Any other state uses the pending id: for example, an unmatched state with a stored id shows
   * the closed state for that id, and with no stored id the journey flow is closed.
   */
  fun onSdkStateChanged(sdkState: SdkState) {
    when (sdkState) {
      is SdkStateIdle -> checkoutViewModel.prepare(trackingActive)
      is CheckingOutState -> showCheckingOut(sdkState)
      is SdkStateActive -> showActiveState()
      is SdkStateClosed -> showClosedState(sdkState)
      else -> {
        val closedTrackerId = pendingClosedTrackerIdRepository.pendingTrackerId()
        if (closedTrackerId != null) {
          showClosedState(SdkStateClosed(closedTrackerId))
        } else {
          navigateBack()
        }
      }
    }
  }

  private fun showClosedState(sdkState: SdkStateClosed) {
    showContainer(checkoutStateContainer)
    // The text and icon are updated only when the container is laid out; otherwise they keep their
    // current values.
    if (checkoutStateContainer.isLaidOut) {
      checkoutStateContainer.findViewById<TextView>(R.id.stateCheckoutText)
          .setText(R.string.JourneyCompletionFinalize)
      checkoutStateContainer.findViewById<ProgressCircle>(R.id.stateCheckoutProgress)
          .setIconDrawable(R.drawable.ic_ticket_red)
      setBusAnimationVisibility(Visibility.GONE)
      postjourney_close.applyVisibility(Visibility.VISIBLE)
    }

    // Clear the pending closed tracker id once the closed state is shown
    checkoutStateContainer.post {
      // Posted, so the repository is cleared after the current message has been handled.
      pendingClosedTrackerIdRepository.clear()
    }

    checkoutViewModel
        .resetCheckout()

    // From here on, later SDK states cannot replace the closed screen; updates come only from
    // watchJourney.
    checkoutViewModel.sdkState().removeObserver(sdkStateObserver)

    // Each call observes the LiveData returned for this tracker id until the view lifecycle ends.
    checkoutViewModel
        .watchJourney(sdkState.trackerId).observe(viewLifecycleOwner, Observer { result ->
          showWatchResult(result)
        })
  }

  private fun showActiveState() {
    showContainer(checkoutStateContainer)
    // The checkout timer is cancelled before the active timer starts; either one may be null, in
    // which case that call is skipped.
    checkoutViewModel.checkoutTimer()?.cancel()
    checkoutViewModel.activeTimer()?.start()
    postjourney_close.applyVisibility(Visibility.GONE)
  }

  private fun showCheckingOut(sdkState: CheckingOutState) {
    showContainer(checkoutStateContainer)
    // Only NO_CHECKOUT_LOCATION installs the walking icon updater and starts the checkout timer.
    // Other reasons only show the container and the bus animation.
    if (sdkState.reason == JourneyTracking.CheckingOutReason.NO_CHECKOUT_LOCATION) {
      checkoutViewModel.setIconUpdater({
        checkoutStateContainer.findViewById<ProgressCircle>(R.id.stateCheckoutProgress)
            .setIconDrawable(R.drawable.ic_walk_red)
      })
      checkoutViewModel.checkoutTimer()
          ?.start()
    }
    setBusAnimationVisibility(Visibility.VISIBLE)

    postjourney_close.applyVisibility(Visibility.GONE)
  }

  private fun setBusAnimationVisibility(visibility: Visibility) {
    // The check makes repeated requests with the same value a no-op. A GONE request hides the view
    // as INVISIBLE, which keeps its space, and stops the animation. INVISIBLE or any other value
    // changes nothing.
    if (busAnimation.visibility != visibility.value()) {
      when (visibility) {
        Visibility.VISIBLE -> {
          busAnimation.applyVisibility(Visibility.VISIBLE)
          busAnimation.startAnimation()
        }
        Visibility.GONE -> {
          busAnimation.applyVisibility(Visibility.INVISIBLE)
          busAnimation.stopAnimation()
        }
        else -> {
        }
      }
    }
  }

  /**
   * The status panel is chosen first. If journey data is present, the details panel is shown,
   * which replaces any status panel picked just before.
   */
  private fun showWatchResult(result: WatchJourneyResult) {
    showJourneyStatus(result.status)

    val journeyData = result.journeyData
    if (journeyData != null) {
      showContainer(postJourneyDetailsContainer.root)
    } else {
      Timber.b("Journey Data Provided called with null journey")
    }

    val journeyData2 = result.journeyData
    if (journeyData2 != null) {
      feedbackViewModel
          .setJourney(journeyData2, result.status)
      journeyViewModel
          .setJourney(journeyData2)
      // Runs after journeyViewModel.setJourney, so stationPoints is read only once the journey has
      // been set.
      historyViewModel
          .loadHistory(journeyViewModel.stationPoints())
    }
  }

  private fun showJourneyStatus(status: HistoricalDataProvider.Status?) {
    // A null or unlisted status changes nothing. Only TIMEOUT rewrites the error label, so later
    // UNKNOWN_ERROR or TRACKER_NOT_FOUND results keep whatever text the label already has.
    when (status) {
      HistoricalDataProvider.Status.JOURNEY_DATA_PROVIDED -> Timber.a("Journey data provided")
      HistoricalDataProvider.Status.JOURNEY_WILL_NOT_EXIST -> {
        Timber.a("onDone called with Journey will not exist")
        showContainer(postJourneyNoJourneyContainer)
      }
      HistoricalDataProvider.Status.UNKNOWN_ERROR -> {
        Timber.a("Unknown error")
        showContainer(postJourneyErrorContainer)
      }
      HistoricalDataProvider.Status.TIMEOUT -> {
        Timber.a("TimeOut")
        showContainer(postJourneyErrorContainer)
        postJourneyErrorContainer.findViewById<TextView>(R.id.postJourneyErrorLabel)
            .setText(R.string.JourneyCompletionFinalizeTimeout)
      }
      HistoricalDataProvider.Status.TRACKER_NOT_FOUND -> {
        Timber.a("Tracker not found")
        showContainer(postJourneyErrorContainer)
      }
      else -> {
      }
    }
  }

  private fun onJourneyDetailsNavigation(navigation: JourneyDetailsViewModel.Navigation) {
    when (navigation) {
      // Launched with request code 303 so that onActivityResult passes the result on to
      // journeyViewModel.
      JourneyDetailsViewModel.Navigation.MitaVioSettings -> startActivityForResult(
          Intent(
              requireActivity(),
              MitaVioSettingsActivity::class.java
          ), 303
      )
    }
  }

  private fun onJourneyFeedbackNavigation(navigation: JourneyFeedbackViewModel.Navigation) {
    when (navigation) {
      is JourneyFeedbackViewModel.Navigation.Contact -> startActivity(
          ContactActivity.launcher.createIntent(
              context,
              navigation.subject(),
              navigation.message()
          )
      )
      is JourneyFeedbackViewModel.Navigation.Comment -> showFeedbackDialog(navigation.comment())
    }
  }

  private fun showFeedbackDialog(comment: String) {
    val inflatedView = View.inflate(context, R.layout.user_feedback_dialog, null)

    // The dialog starts with the comment from the view model. Submit reads the edited text at
    // click time and sends it as negative feedback; Cancel only dismisses.
    inflatedView.editText.setText(comment)
    AlertDialog.Builder(
        context,
        R.style.AlertDialogStyle,
    )
        .setTitle(R.string.JourneyFeedbackTitle)
        .setMessage(R.string.JourneyFeedbackNegativePrompt)
        .setPositiveButton(
            R.string.GenericSubmit,
            object : DialogInterface.OnClickListener {
              override fun onClick(
                dialog: DialogInterface?,
                which: Int
              ) {
                val comment = inflatedView.editText.text.toString()
                feedbackViewModel
                    .submitFeedback(comment, isPositive = false)
              }
            },
        )
        .setNegativeButton(R.string.GenericCancel, null)
        .setView(inflatedView)
        .show()
  }

  /**
   * Kept as a single instance so the same observer can be both registered and removed.
   */
  private val sdkStateObserver =
      Observer<SdkState> {
        onSdkStateChanged(it)
      }

  /**
   * The change is animated only once the parent has been laid out; before that, visibility
   * switches instantly. For example, showContainer(postJourneyErrorContainer) hides the checkout
   * container, hides the bus animation and shows the close button. It then hides the details and
   * no-journey panels and makes the error panel visible.
   */
  private fun showContainer(view: View) {
    if (postJourneyContainer.isLaidOut) {
      val transitionSet = TransitionSet()
          .addTransition(fadeIn)
          .addTransition(fadeOut)
      TransitionManager.beginDelayedTransition(postJourneyContainer, transitionSet)
    }
    checkoutStateContainer.applyVisibility(
        if (view == checkoutStateContainer)
          Visibility.VISIBLE
        else {
          Visibility.GONE.also {
            setBusAnimationVisibility(it)
            postjourney_close.applyVisibility(Visibility.VISIBLE)
          }
        }
    )
    // All result containers are hidden first, then the one being shown is made visible
    postJourneyDetailsContainer.root.applyVisibility(Visibility.GONE)
    postJourneyNoJourneyContainer.applyVisibility(Visibility.GONE)
    postJourneyErrorContainer.applyVisibility(Visibility.GONE)
    // When the argument is checkoutStateContainer, no result panel matches, so all three stay
    // hidden.
    when (view) {
      postJourneyDetailsContainer.root -> view.applyVisibility(Visibility.VISIBLE)
      postJourneyNoJourneyContainer -> view.applyVisibility(Visibility.VISIBLE)
      postJourneyErrorContainer -> view.applyVisibility(Visibility.VISIBLE)
      else -> {
        postJourneyDetailsContainer.root.applyVisibility(Visibility.GONE)
        postJourneyNoJourneyContainer.applyVisibility(Visibility.GONE)
        postJourneyErrorContainer.applyVisibility(Visibility.GONE)
      }
    }
  }
}
