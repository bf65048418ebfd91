package app.repository;

import ji.d_2;

/**
 * refreshTickets takes two independent boolean flags before the d_2 argument.
 */
public interface TicketRepository {
  Object refreshTickets(boolean forceSync, boolean syncCached, d_2 continuation);

  Object loadTickets(d_2 continuation);
}
