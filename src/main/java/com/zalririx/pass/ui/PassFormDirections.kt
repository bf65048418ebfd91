package com.zalririx.pass.ui

import com.zalririx.pass.PassNavigations
import com.zalririx.pass.ui.model.PassForm
import com.zalririx.pass.ui.model.PassHolderUiModel

/**
 * Thin facade over PassNavigations. Each factory passes its arguments through unchanged, so
 * choosing the destination stays in PassNavigation.
 */
sealed class PassFormDirections {

    companion object {

        fun forHalfFare(passForm: PassForm) = PassNavigations.forHalfFare(passForm)
        fun forDefault(passForm: PassForm) = PassNavigations.forDefault(passForm)
        fun forCalsaRa(passForm: PassForm, fromRegistration: Boolean) =
            PassNavigations.forCalsaRa(passForm, fromRegistration)

        fun forPassHolder(passNumber: String?, passHolder: PassHolderUiModel) =
            PassNavigations.forPassHolder(passNumber, passHolder)
        fun forVvvCard(passForm: PassForm) = PassNavigations.forVvvCard(passForm)

    }

}
