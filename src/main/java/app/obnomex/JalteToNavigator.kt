package app.obnomex

/**
 * The community selection screen as its view model calls it back: the original community is
 * saved, or the selection is cancelled.
 */
interface JalteToNavigator {
    fun onCommunitySaved()

    fun onCancel()
}
