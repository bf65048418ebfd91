package app.repository;

import kotlin.coroutines.Continuation;

/**
 * updateProfile takes one String value and a Continuation, and returns Object.
 */
public interface ProfileRepository {
  Object updateProfile(String value, Continuation continuation);
}
