package app.powersave

/**
 * The notification that tells the user that power saving mode hinders tracking.
 */
interface PowerSaveNotification {
    fun show()

    fun hide()

    fun hideUnlessPowerSaveMode()
}
