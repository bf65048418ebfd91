package app.repository;

import ji.d_2;

/**
 * updateProfile takes one String value and a d_2, and returns Object.
 */
public interface ProfileRepository {
  Object updateProfile(String value, d_2 continuation);
}
