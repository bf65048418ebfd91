package invite.share

import androidx.fragment.app.Fragment

/**
 * Base of PromoCodeShareFragment; the screen has no members to inject.
 */
abstract class BaseShareFragment : Fragment()
