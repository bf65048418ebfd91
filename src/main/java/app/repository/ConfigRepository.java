package app.repository;

import kotlin.coroutines.Continuation;

/**
 * A single fetchConfig call that takes a Continuation and returns Object.
 */
public interface ConfigRepository {
  Object fetchConfig(Continuation continuation);
}
