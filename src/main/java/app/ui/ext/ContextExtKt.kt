/*
 * Extensions on Context that read the app's label from the package manager, resolve a color
 * resource with a black fallback, and hide the soft keyboard for a view's window.
 */
package app.ui.ext

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import timber.log.Timber

fun Context.getAppName(): CharSequence {
  val applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
  return packageManager.getApplicationLabel(applicationInfo)
}

/**
 * ContextCompat.getColor throws Resources.NotFoundException for an unknown id; that case is logged
 * and Color.BLACK is returned, so callers always get a usable color int.
 */
fun Context.getColorOrDefault(colorRes: Int): Int {
  return try {
    ContextCompat.getColor(this, colorRes)
  } catch (e: Resources.NotFoundException) {
    Timber.e(e, "Color resource with id $colorRes not found, returning Color.BLACK")
    Color.BLACK
  }
}

fun Context.hideKeyboard(view: View) {
  // getSystemService can return null, and the safe call then makes this a no-op; flags 0 request
  // no special hide behavior.
  val imm = getSystemService(InputMethodManager::class.java)
  imm?.hideSoftInputFromWindow(view.windowToken, 0)
}
