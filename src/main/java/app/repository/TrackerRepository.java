package app.repository;

import com.zalririx.common.domain.model.CheckInParameters;
import com.zalririx.common.domain.model.TrackerDetails;

import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;

/**
 * Mixes synchronous queries, calls that take a Continuation, and methods that return Flow. isCheckedIn is
 * synchronous, while setCheckedIn takes a Continuation.
 */
public interface TrackerRepository {
  boolean isTracking();

  Object checkIn(Continuation continuation);

  Object checkInWith(CheckInParameters parameters, Continuation continuation);

  void stopTracking();

  Flow startTracking();

  Flow getTrackerState();

  TrackerDetails getTrackerDetails();

  Flow observeCheckIn();

  Flow getTicket();

  void addTicketOpenedEvent();

  void addTicketClosedEvent();

  Flow observeTracker();

  String getVersionName();

  boolean isCheckedIn();

  Object setCheckedIn(boolean checkedIn, Continuation continuation);
}
