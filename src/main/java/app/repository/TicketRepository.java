package app.repository;

import kotlin.coroutines.Continuation;

/**
 * refreshTickets takes two independent boolean flags before the Continuation argument.
 */
public interface TicketRepository {
  Object refreshTickets(boolean forceSync, boolean syncCached, Continuation continuation);

  Object loadTickets(Continuation continuation);
}
