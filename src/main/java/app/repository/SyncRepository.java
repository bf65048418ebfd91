package app.repository;

import kotlin.coroutines.Continuation;

/**
 * A single sync call that takes a Continuation and returns Object.
 */
public interface SyncRepository {
  Object sync(Continuation continuation);
}
