/*
 * Forwards a PassForm, plus any extra flag, to the matching PassNavigations call for each pass
 * kind, so callers choose a destination by picking a function.
 */
package com.zalririx.pass.ui

import com.zalririx.pass.PassNavigation as PassNavigations
import com.zalririx.pass.ui.model.PassForm
import com.zalririx.pass.ui.model.PassHolderUiModel

sealed class PassFormDirections {

    companion object {

        fun forHalfFare(passForm: PassForm) = PassNavigations.toHalfFarePass(passForm)
        fun forDefault(passForm: PassForm) = PassNavigations.toPass(passForm)
        fun forCalsaRa(passForm: PassForm, fromRegistration: Boolean) =
            PassNavigations.toCalsaRa(passForm, fromRegistration)

        /**
         * Unlike the others, it takes a nullable pass number and a holder model instead of a
         * PassForm.
         */
        fun forPassHolder(passNumber: String?, passHolder: PassHolderUiModel) =
            PassNavigations.toTravelcardSelection(passNumber, passHolder)
        fun forVvvCard(passForm: PassForm) = PassNavigations.toVVVAnnualPass(passForm)

    }

}
