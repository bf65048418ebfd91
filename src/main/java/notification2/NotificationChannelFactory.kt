package notification2

/**
 * Creates (or refreshes) the app's notification channel and returns its id.
 */
interface NotificationChannelFactory {
	fun createChannel(): String
}
