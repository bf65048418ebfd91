/*
 * Wraps ContextCompat.checkSelfPermission, returning true only when the result equals
 * PackageManager.PERMISSION_GRANTED for the given permission string.
 */
package permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class PermissionChecker(private val context: Context) {

    fun isGranted(permission: String): Boolean = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
