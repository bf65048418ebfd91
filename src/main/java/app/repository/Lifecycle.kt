package app.repository

/**
 * onStart takes no arguments; its result tells whether the start succeeded.
 */
interface Lifecycle {
  fun onStart(): Result<Unit>
}
