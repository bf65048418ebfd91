/*
 * Gift card component settings: the common params, which it exposes as ComponentParams, plus flags
 * for submit button visibility and the PIN requirement.
 */
package giftcard

import app.util3.CommonComponentParams
import app.util3.ComponentParams

data class GiftCardComponentParams(
    private val commonComponentParams: CommonComponentParams,
    val isSubmitButtonVisible: Boolean,
    val isPinRequired: Boolean,
) : ComponentParams by commonComponentParams
