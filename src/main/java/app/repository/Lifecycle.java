package app.repository;

/**
 * onStart takes no arguments and returns an untyped Object.
 */
public interface Lifecycle {
  Object onStart();
}
