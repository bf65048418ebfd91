package app.error2

/**
 * The action a report offers: the label of its button or link, and what a tap on it runs.
 */
abstract class ErrorDetail : Runnable {
    abstract val labelRes: Int
}
