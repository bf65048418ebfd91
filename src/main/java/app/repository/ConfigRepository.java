package app.repository;

import ji.d_2;

/**
 * A single fetchConfig call that takes a d_2 and returns Object.
 */
public interface ConfigRepository {
  Object fetchConfig(d_2 continuation);
}
