package app.repository;

import ji.d_2;

/**
 * The lookup calls take a d_2. clear is synchronous and returns nothing.
 */
public interface PassCache {
  Object loadPasses(d_2 continuation);

  Object findPass(String passId, d_2 continuation);

  void clear();
}
