package com.zalririx.cc.sdk.internal

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import com.zalririx.cc.sdk.R
import kotlin.jvm.internal.Ref

/**
 * A dropdown component with built-in accessibility support for screen readers
 * Provides a customizable dropdown menu with proper accessibility semantics and announcements.
 *
 * @param modifier Optional styling modifications
 * @param options List of dropdown items to display
 * @param customColors Custom color scheme for the component
 * @param enabled Whether the dropdown is interactive
 * @param label Display label for the dropdown field
 * @param accessibilityHint Description for screen readers about the dropdown's purpose
 * @param itemRenderer optional factory for generating custom composable item contents.
 *   If not specified, the default renderer is used
 * @param selectedOption Callback invoked when an option is selected
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun DropDownList(
    modifier: Modifier = Modifier,
    options: List<DropDownItem>,
    customColors: CustomColors,
    enabled: Boolean = true,
    label: @Composable () -> Unit,
    accessibilityHint: String,
    itemRenderer: ItemContent = DefaultDropDownItemFactory(),
    selectedOption: (index: Int, item: DropDownItem) -> Unit,
) {
    // The expand handler and the trailing icon share this, so both use one throttle window.
    val throttleState = remember { Ref.LongRef() }
    val optionLabels = options.map { it.getDisplayText() }
    val dropdownState = remember { mutableStateOf(false) }
    // Label of the chosen option; it is null until something is selected and then shows as empty
    // text.
    val selectedLabel = remember { mutableStateOf<String?>(null) }
    val parentAccessibilityLabel = stringResource(R.string.zalririx_ccsdk_accessibility_mandatory_form_field_label)
    val childAccessibilityLabel = stringResource(
        R.string.zalririx_ccsdk_accessibility_picker_selected_item_announcement,
        selectedLabel.value ?: ""
    )
    // Rebuilt whenever a label or the hint changes, so announcements follow the current selection.
    val accessibilityApplier = remember(accessibilityHint, parentAccessibilityLabel, childAccessibilityLabel) {
        FieldSemanticsApplier(
            label = parentAccessibilityLabel,
            error = childAccessibilityLabel,
            hint = accessibilityHint,
            errorState = selectedLabel
        )
    }
    // Semantics are merged at the box so it reads as one node. The text field clears its own
    // semantics, so it is not announced twice.
    ExposedDropdownMenuBox(
        expanded = dropdownState.value,
        onExpandedChange = ValidityStateUpdater(dropdownState, throttleState),
        modifier = modifier.semantics(mergeDescendants = true, accessibilityApplier)
    ) {
        // Read-only, and typed input is ignored; the value changes only through menu selection.
        OutlinedTextField(
            value = selectedLabel.value ?: "",
            onValueChange = IgnoreTextLambda,
            modifier = Modifier.fillMaxWidth().clearAndSetSemantics { },
            enabled = enabled,
            readOnly = true,
            textStyle = MaterialTheme.typography.body1,
            label = label,
            trailingIcon = {
                DropDownTriggerContent(
                    expandedState = dropdownState,
                    enabled = throttleState,
                )()
            },
            shape = CircleShape,
            colors = customColors.getCcTextFieldColors()
        )
        // The menu stays closed while disabled, even if the state says it is expanded.
        ExposedDropdownMenu(
            expanded = dropdownState.value && enabled,
            onDismissRequest = remember { CollapseDropDownAction(dropdownState) }
        ) {
            ExposedDropDownMenuContent(
                items = options,
                labels = optionLabels,
                onSelect = selectedOption,
                expandedState = dropdownState,
                selectedLabel = selectedLabel,
                itemContent = itemRenderer,
                customColors = customColors
            )(this)
        }
    }
}

/**
 * Returns true and records the current time when more than 50 ms have passed since the last accepted call.
 */
internal fun tryAcquireThrottle(throttleState: Ref.LongRef): Boolean {
    // The element starts at 0, so the first call succeeds. If the last accepted call was at 1000,
    // a call at 1050 is rejected and one at 1051 is accepted.
    return if (System.currentTimeMillis() - throttleState.element > 50L) {
        throttleState.element = System.currentTimeMillis()
        true
    } else {
        false
    }
}
