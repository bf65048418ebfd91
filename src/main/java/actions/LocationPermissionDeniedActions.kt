package actions

/**
 * What the location-denied screen's view model asks of its fragment.
 */
interface LocationPermissionDeniedActions {
    fun close()
}
