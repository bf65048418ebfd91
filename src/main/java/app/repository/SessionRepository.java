package app.repository;

import kotlin.coroutines.Continuation;

/**
 * Both load and save take only a Continuation and return Object.
 */
public interface SessionRepository {
  Object load(Continuation continuation);

  Object save(Continuation continuation);
}
