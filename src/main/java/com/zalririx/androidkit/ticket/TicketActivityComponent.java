package com.zalririx.androidkit.ticket;

/**
 * Hilt's injector of TicketActivity, which the generated activity component implements.
 */
public interface TicketActivityComponent {
  void injectTicketActivity(TicketActivity activity);
}
