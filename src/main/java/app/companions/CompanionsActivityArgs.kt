/*
 * Holds the one required navigation argument of the companions screen and rebuilds it from a
 * Bundle. fromBundle checks in turn that the key exists, that the entry-point type can be stored
 * in a bundle and that the stored value is non-null. It throws at the first check that fails.
 */
package app.companions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalririx.companions.domain.model.CompanionsActivityEntryPoint
import java.io.Serializable

data class CompanionsActivityArgs(
    val companionEntryPoint: CompanionsActivityEntryPoint
) : NavArgs {

   companion object {
       
       @JvmStatic
       fun fromBundle(bundle: Bundle): CompanionsActivityArgs {
           // The bundle's class loader is set to this class's loader so that the stored
           // entry-point object can be unmarshalled when it is read.
           bundle.classLoader = CompanionsActivityArgs::class.java.classLoader
           if (!bundle.containsKey("companionEntryPoint")) {
               throw IllegalArgumentException("Required argument \"companionEntryPoint\" is missing and does not have an android:defaultValue")
           } else {
               // The check is made on the class itself, so it gives the same outcome on every
               // call; an enum passes because Java enums implement Serializable.
               if (
                   !Parcelable::class.java
                       .isAssignableFrom(CompanionsActivityEntryPoint::class.java) &&
                   !Serializable::class.java
                       .isAssignableFrom(CompanionsActivityEntryPoint::class.java)
               ) {
                   throw UnsupportedOperationException(
                       CompanionsActivityEntryPoint::class.java
                           .name +
                           " must implement Parcelable or Serializable or must be an Enum."
                   )
               } else {
                   // A stored value of another type makes the cast throw ClassCastException; a
                   // stored null reaches the elvis and throws IllegalArgumentException.
                   @Suppress("UNCHECKED_CAST")
                   val companionEntryPoint =
                       bundle["companionEntryPoint"] as CompanionsActivityEntryPoint?
                           ?: throw IllegalArgumentException("Argument \"companionEntryPoint\" is marked as non-null but was passed a null value.")
                   return CompanionsActivityArgs(companionEntryPoint)
               }
           }
       }

   }
}
