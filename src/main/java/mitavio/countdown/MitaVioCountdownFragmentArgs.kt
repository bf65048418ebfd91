/*
 * Moves the countdown's plannedAt timestamp between a navigation Bundle and a typed object, with
 * fromBundle and toBundle sharing the "plannedAt" key.
 */
package mitavio.countdown

import androidx.navigation.NavArgs

data class MitaVioCountdownFragmentArgs(
    val plannedAt: Long,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle): MitaVioCountdownFragmentArgs {
            bundle.classLoader = MitaVioCountdownFragmentArgs::class.java.classLoader
            val plannedAt: Long
            // The key check matters because getLong returns 0 for an absent key, which would look
            // like a real timestamp.
            if (bundle.containsKey("plannedAt")) {
                plannedAt = bundle.getLong("plannedAt")
            } else {
                throw IllegalArgumentException("Required argument \"plannedAt\" is missing and does not have an android:defaultValue")
            }
            return MitaVioCountdownFragmentArgs(plannedAt)
        }
    }

    fun toBundle(): android.os.Bundle {
        val result = android.os.Bundle()
        result.putLong("plannedAt", this.plannedAt)
        return result
    }
}
