/*
 * The only navigation event here is ToNextStep, which carries a PassForm onward.
 */
package com.zalririx.pass.ui.passtypeselection.model

import com.zalririx.pass.ui.model.PassForm

internal sealed interface PassTypeSelectionNavigation {
    data class ToNextStep(val passForm: PassForm) : PassTypeSelectionNavigation
}
