package app.ticket.ui;

/**
 * Hilt's injector of TicketFragment, which the generated fragment component implements.
 */
public interface TicketFragmentInjector {
  void injectTicketFragment(TicketFragment fragment);
}
