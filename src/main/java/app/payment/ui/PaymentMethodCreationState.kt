/*
 * Defines creation states that navigate as results; the only state, Creating, carries the creation
 * info and navigates Back.
 */
package app.payment.ui

import app.navigation2.NavCommand
import app.navigation2.ResultNavigator
import com.zalririx.androidkit.payment.method.create.domain.model.PaymentMethodCreationInfo

sealed class PaymentMethodCreationState : ResultNavigator() {
    class Creating(val creationInfo: PaymentMethodCreationInfo) : PaymentMethodCreationState() {
        override fun navCommand(): NavCommand = NavCommand.Back
    }
}
