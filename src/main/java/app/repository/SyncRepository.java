package app.repository;

import ji.d_2;

/**
 * A single sync call that takes a d_2 and returns Object.
 */
public interface SyncRepository {
  Object sync(d_2 continuation);
}
