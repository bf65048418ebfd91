package app.repository;

import com.zalririx.common.domain.model.CheckInParameters;
import com.zalririx.common.domain.model.TrackerDetails;

import Rj.g_2;
import ji.d_2;

/**
 * Mixes synchronous queries, calls that take a d_2, and methods that return g_2. isCheckedIn is
 * synchronous, while setCheckedIn takes a d_2.
 */
public interface TrackerRepository {
  boolean isTracking();

  Object checkIn(d_2 continuation);

  Object checkInWith(CheckInParameters parameters, d_2 continuation);

  void stopTracking();

  g_2 startTracking();

  g_2 getTrackerState();

  TrackerDetails getTrackerDetails();

  g_2 observeCheckIn();

  g_2 getTicket();

  void addTicketOpenedEvent();

  void addTicketClosedEvent();

  g_2 observeTracker();

  String getVersionName();

  boolean isCheckedIn();

  Object setCheckedIn(boolean checkedIn, d_2 continuation);
}
