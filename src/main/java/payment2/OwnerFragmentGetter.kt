/*
 * Returns the fragment it was built with on every call.
 */
package payment2

import androidx.fragment.app.Fragment

class OwnerFragmentGetter(val fragment: Fragment) : () -> Fragment { override fun invoke(): Fragment = fragment }
