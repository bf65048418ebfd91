package app.repository;

import com.zalririx.common.domain.model.CheckInParameters;
import com.zalririx.common.domain.model.TrackerDetails;

import kotlinx.coroutines.flow.Flow;
import ji.d_2;

/**
 * Mixes synchronous queries, calls that take a d_2, and methods that return Flow. isCheckedIn is
 * synchronous, while setCheckedIn takes a d_2.
 */
public interface TrackerRepository {
  boolean isTracking();

  Object checkIn(d_2 continuation);

  Object checkInWith(CheckInParameters parameters, d_2 continuation);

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

  Object setCheckedIn(boolean checkedIn, d_2 continuation);
}
