package app.ticket.ui;

/**
 * Hilt's injector of TicketPagerFragment, which the generated fragment component implements.
 */
public interface TicketListener {
  void injectTicketPagerFragment(TicketPagerFragment fragment);
}
