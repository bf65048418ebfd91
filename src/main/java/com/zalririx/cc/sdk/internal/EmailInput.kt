/*
 * Renders a single-line email text field with an optional validator, and an end-aligned error
 * message below it. Focus is tracked through a remembered interaction source, so errors appear
 * only after the user leaves the field. The red error outline needs the field to be unfocused and
 * invalid, while the message also needs a non-empty value. The field's semantics are replaced by
 * one description built from the label, an optional mandatory hint and the current value. The IME
 * Next action runs the default keyboard action for Next.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalririx.cc.sdk.R

@Composable
internal fun EmailInput(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    customColors: CustomColors,
    validator: ((String) -> Boolean)? = null,
    placeholder: String? = null,
    enabled: Boolean = true,
    isMandatory: Boolean = true,
) {
    // With no validator, every value counts as valid, so neither the error outline nor the message
    // can appear.
    val isValid = validator?.invoke(value) ?: true
    // Remembered so the same source survives recomposition, and the text field reports its focus
    // through it, which drives both error checks.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    val labelText = stringResource(R.string.zalririx_ccsdk_placeholder_email)
    val mandatoryLabel = stringResource(R.string.zalririx_ccsdk_accessibility_mandatory_form_field_label)
    Column {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            // Read the label, the mandatory hint and the current value as one description
            modifier =
                modifier.clearAndSetSemantics {
                    // For example, with isMandatory true and value a@b, this joins the label, the
                    // mandatory hint and a@b with commas, and clearAndSetSemantics drops the
                    // field's own semantics, so only this text is read.
                    contentDescription =
                        if (isMandatory) "$labelText, $mandatoryLabel, $value" else "$labelText, $value"
                },
            enabled = enabled,
            readOnly = false,
            textStyle = MaterialTheme.typography.body1,
            label = {
                EmailInputLabelContent(
                    isMandatory = isMandatory,
                    text = labelText,
                )
            },
            placeholder = {
                EmailInputPlaceholder(text = placeholder)
            },
            isError = isFocused.not() && isValid.not(),
            keyboardOptions =
                KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next,
                ),
            keyboardActions = KeyboardActions(onNext = { defaultKeyboardAction(ImeAction.Next) }),
            singleLine = true,
            interactionSource = interactionSource,
            shape = RectangleShape,
            colors = customColors.getCcTextFieldColors(),
        )

        // Only show error if it's not focused, not empty and validation fails
        if (isFocused.not() && value.isNotEmpty() && isValid.not()) {
            // Unlike the outline, an empty value never shows this message, so an empty field that
            // fails validation shows only the error outline.
            val errorMessage = stringResource(R.string.zalririx_ccsdk_common_invalid)
            Text(
                text = errorMessage,
                modifier = Modifier.fillMaxWidth().padding(end = 16.dp),
                color = customColors.ccErrorColor,
                textAlign = TextAlign.End,
            )
        }
    }
}
