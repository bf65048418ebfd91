/*
 * A closed set of one-off navigation requests the details screen can emit: close, open a date
 * picker limited by UTC millisecond bounds, or open zone selection with the current form and
 * zones.
 */
package com.zalririx.pass.ui.details.model

import com.zalririx.pass.ui.model.PassForm
import com.zalririx.pass.ui.model.Zone

internal sealed interface PassDetailsNavigation {
    data object Close : PassDetailsNavigation

    data class ToDatePicker(
        val selectedDate: String,
        val minDateUtcMillis: Long,
        val maxDateUtcMillis: Long,
    ) : PassDetailsNavigation

    data class ToZones(
        val passForm: PassForm,
        val zones: List<Zone>,
    ) : PassDetailsNavigation
}
