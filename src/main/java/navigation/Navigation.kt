package navigation

/**
 * Steps of the landing flow that the host activity (StartupActivity) carries out for its
 * fragments: welcome, location request and denial, rooted device.
 */
interface Navigation {
    fun goToLocation()

    fun requestLocationPermission()

    fun goToLogin()

    fun showRootedDevice()
}
