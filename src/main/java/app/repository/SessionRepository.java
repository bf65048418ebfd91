package app.repository;

import ji.d_2;

/**
 * Both load and save take only a d_2 and return Object.
 */
public interface SessionRepository {
  Object load(d_2 continuation);

  Object save(d_2 continuation);
}
