/*
 * Holds composable lambdas for the loyalty discount screen: the snack bar lambda passes
 * discountLambda1 to b as the snack bar content, which renders each data item with showSnackBar,
 * and actionLambda3 shows the screen with a no-op action.
 */
package loyaltydiscount

import K.C0_2
import K.b
import K.y0_2
import androidx.compose.runtime.Composable
import snackbar.showSnackBar

internal object LoyaltyDiscountComposables {
    val snackBarLambda2: @Composable (C0_2) -> Unit =
        { snackBarHostState ->
            b(snackBarHostState, snackbar = discountLambda1)
        }

    val discountLambda1: @Composable (y0_2) -> Unit =
        { data ->
            showSnackBar(data)
        }

    val actionLambda3: @Composable () -> Unit =
        { LoyaltyDiscountScreen(action = { }) }
}
