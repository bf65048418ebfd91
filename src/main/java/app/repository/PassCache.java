package app.repository;

import kotlin.coroutines.Continuation;

/**
 * The lookup calls take a Continuation. clear is synchronous and returns nothing.
 */
public interface PassCache {
  Object loadPasses(Continuation continuation);

  Object findPass(String passId, Continuation continuation);

  void clear();
}
