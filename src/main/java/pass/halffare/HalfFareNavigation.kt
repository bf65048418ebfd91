/*
 * Turns a PassForm into a navigate command. The command is built once at construction, so every
 * navCommand call returns that same instance.
 */
package pass.halffare

import app.navigation2.NavCommand
import app.navigation2.ResultNavigator
import com.zalririx.pass.ui.model.PassForm

sealed class HalfFareNavigation : ResultNavigator() {

    class ToCalsaRaNavDirection(passForm: PassForm
    ) : HalfFareNavigation() {

        private val command = NavCommand.Navigate(
            HalfFareFragmentDirections.actionToCalsaRa(
                passForm = passForm
            )
        )

        override fun navCommand() = command
    }
}
