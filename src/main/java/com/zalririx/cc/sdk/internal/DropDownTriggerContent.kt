/*
 * Draws the dropdown's trailing arrow icon from the shared expanded state. Clicking the icon
 * toggles that state through ToggleExpandedAction, which first checks the throttle held in the
 * shared LongRef.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterialApi::class)
internal class DropDownTriggerContent(
    private val expandedState: MutableState<Boolean>,
    private val enabled: kotlin.jvm.internal.Ref.LongRef,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading the state inside composition makes the icon recompose when the menu opens or
        // closes.
        val expanded = expandedState.value
        ExposedDropdownMenuDefaults.TrailingIcon(
            expanded = expanded,
            onIconClick = ToggleExpandedAction(
                expandedState = expandedState,
                enabled = enabled,
            ),
        )
    }
}
