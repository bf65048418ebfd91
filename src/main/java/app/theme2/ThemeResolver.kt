package app.theme2

/**
 * The theme a screen applies before it inflates its views: the application's theme (AppCompat,
 * light, no action bar), as the manifest names it.
 */
object ThemeResolver {
    fun resolveTheme(): Int = androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar
}
