/*
 * Renders the customer-care request form and builds the station list it needs for
 * forgotten-checkout issues. All input lives in one remembered MutableState holding a
 * CustomerCareFormState. Every field callback replaces that state with a copied draft, and each
 * recomposition reads it to decide which fields show, whether they are enabled and whether submit
 * is allowed. Choosing an issue type goes through update, picking a station writes the station
 * fields directly, and the submit button hands the state holder and a coroutine scope to
 * SubmitLauncher. While submitInProgress is set, every input and the button are disabled and a
 * small spinner appears.
 */
package com.zalririx.cc.sdk.internal

import com.zalririx.cc.sdk.R
import com.zalririx.cc.sdk.api.CustomerCare
import com.zalririx.cc.sdk.api.CustomerCareOptions
import com.zalririx.cc.sdk.api.Issue
import com.zalririx.cc.sdk.api.IssueType
import com.zalririx.sdk.api.domains.journey.v3.JourneyPTLeg
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.utils.EmailValidator
import com.zalririx.cc.sdk.internal.TextJoiner.joinNonEmpty
import androidx.compose.foundation.progressSemantics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.Typography
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun CustomerCareFormScreen(
    customerCare: CustomerCare,
    options: CustomerCareOptions,
) {
    // A scope supplied through options wins. Otherwise a scope tied to this composable is
    // remembered, so it is cancelled when the form leaves composition.
    val coroutineScope = options.coroutineScope ?: rememberCoroutineScope()
    // remember has no keys, so the email from options is read only on first composition; later
    // changes to options.customerEmail do not reset the draft. A missing email starts as an empty
    // string.
    val formState = remember {
        mutableStateOf(
            CustomerCareFormState(
                requestDraft = CustomerCareRequestDraft(
                    email = options.customerEmail?.value.orEmpty(),
                ),
                submitInProgress = false,
            )
        )
    }

    val darkMode = customerCare.theme.useDarkMode()
    // Rebuilt on every recomposition from the dark-mode flag; its isDarkMode also picks the hint
    // and button colours below.
    val colors = CustomColors(isDarkMode = darkMode)

    MaterialTheme(
        colors = customerCare.theme.colorFactory(),
        typography = Typography(defaultFontFamily = customerCare.theme.fontFamily)
    ) {
        // Padding is applied twice, 24dp on every side and then 64dp more at the bottom, giving
        // 88dp below the last child.
        Column(
            Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(24.dp)
                .padding(bottom = 64.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Each keystroke replaces the whole state with a copied draft. The validator is passed
            // for EmailInput to use, and submit eligibility checks the address again on its own
            // below.
            EmailInput(
                Modifier.fillMaxWidth(),
                value = formState.value.requestDraft.email,
                onValueChange = { newValue ->
                    formState.value = formState.value.copy(
                        requestDraft = formState.value.requestDraft.copy(email = newValue)
                    )
                },
                customColors = colors,
                validator = { email -> EmailValidator.isValidEmailAddress(email) },
                placeholder = stringResource(R.string.zalririx_ccsdk_placeholder_email),
                enabled = !formState.value.submitInProgress,
            )
            // The chosen option is cast to Issue and applied through update. In this screen, that
            // call is the only place a new issue type enters the draft; the station list below
            // only re-stores the same type.
            IssueTypeDropDownList(
                Modifier.fillMaxWidth(),
                options = options.availableIssues,
                customColors = colors,
                enabled = !formState.value.submitInProgress,
                selectedOption = { _, issue ->
                    formState.value = formState.value.update(IssueDraftUpdate(issue as Issue))
                },
            )
            // The when binds the type once, so the station callback captures the smart-cast
            // ForgottenCheckout. Other types add nothing here.
            when (val selectedIssue = formState.value.requestDraft.selectedIssueType) {
                is IssueType.ForgottenCheckout -> {
                    // Stations are recomputed from the issue's journey on every recomposition.
                    val stations = selectedIssue.journey.toStationItems()
                    // Choosing the item without a station counts as choosing another station: it
                    // clears the kept ids and reveals the description field. A station item
                    // keeps exactly one station id.
                    StationDropDownList(
                        Modifier.fillMaxWidth(),
                        stations = stations,
                        customColors = colors,
                        enabled = !formState.value.submitInProgress,
                        selectedOption = { _, stationItem ->
                            formState.value = formState.value.copy(
                                requestDraft = formState.value.requestDraft.copy(
                                    selectedIssueType = selectedIssue,
                                    isOtherStationSelected = stationItem.value == null,
                                    stationIdsToKeep = (stationItem.value as UiStation?)?.let { listOf(it.stationId) } ?: emptyList(),
                                )
                            )
                        },
                    )
                }
                else -> Unit
            }

            // Description field: hidden for a forgotten checkout until another station is chosen
            val issueTypeIsForgottenCheckout =
                formState.value.requestDraft.selectedIssueType is IssueType.ForgottenCheckout
            val isStationSelected = formState.value.requestDraft.isOtherStationSelected
            // For example, ForgottenCheckout with a real station picked gives false, so the field
            // is hidden. Picking the station-less item, or any other issue type, makes it true and
            // shows the field.
            val showDescription = !issueTypeIsForgottenCheckout || isStationSelected

            if (showDescription) {
                // clearAndSetSemantics below replaces the field's own semantics. This single
                // description therefore carries the label, the mandatory marker, the hint and the
                // typed text for screen readers, and it is rebuilt as the description changes.
                val textFieldSemanticPlaceholder = joinNonEmpty(
                    stringResource(R.string.zalririx_ccsdk_placeholder_issue),
                    stringResource(R.string.zalririx_ccsdk_accessibility_mandatory_form_field_label),
                    stringResource(R.string.zalririx_ccsdk_description_hint),
                    formState.value.requestDraft.description
                )
                // Read during composition, because the key handler runs later, outside
                // composition.
                val focusManager = LocalFocusManager.current

                OutlinedTextField(
                    value = formState.value.requestDraft.description,
                    onValueChange = { newValue ->
                        formState.value = formState.value.copy(
                            requestDraft = formState.value.requestDraft.copy(description = newValue)
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(186.dp)
                        .clearAndSetSemantics {
                            contentDescription = textFieldSemanticPlaceholder
                        }
                        .onPreviewKeyEvent { keyEvent ->
                            if (keyEvent.key == Key.Tab) {
                                // Tab moves focus to the next element instead of going into the
                                // field. Returning true consumes the event, while other keys
                                // return false and reach the field as usual.
                                focusManager.moveFocus(FocusDirection.Next)
                                true
                            } else {
                                false
                            }
                        },
                    enabled = !formState.value.submitInProgress,
                    textStyle = MaterialTheme.typography.body1,
                    label = { Text(stringResource(R.string.zalririx_ccsdk_placeholder_issue)) },
                    placeholder = { Text(stringResource(R.string.zalririx_ccsdk_description_hint)) },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next,
                    ),
                    keyboardActions = KeyboardActions(onNext = { defaultKeyboardAction(ImeAction.Next) }),
                    shape = RectangleShape,
                    colors = colors.getCcTextFieldColors(),
                )
                // Visible copy of the hint under the field. Its semantics are cleared because the
                // field's content description already includes the hint, so the hint is not read
                // twice.
                Text(
                    stringResource(R.string.zalririx_ccsdk_description_hint),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clearAndSetSemantics { },
                    color = if (colors.isDarkMode) darkText else outline,
                    fontSize = 14.sp,
                )
            }

            // The 16dp box is always laid out and only its content toggles, so the spinner
            // appearing during submission does not shift the button.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
            ) {
                if (formState.value.submitInProgress) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center).progressSemantics().size(16.dp),
                        strokeWidth = 2.dp,
                    )
                }
            }

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomCenter,
            ) {
                val draft = formState.value.requestDraft
                // The email must be valid, an issue type must be chosen and no submission may be
                // running. For ForgottenCheckout with a station picked (one id kept,
                // isOtherStationSelected false), the description may be empty. With the
                // station-less item picked, the description must be non-empty. With no kept id and
                // no other-station choice, the form stays invalid. Any other issue type only needs
                // a non-empty description.
                val isFormValid =
                    EmailValidator.isValidEmailAddress(draft.email) &&
                            (
                                    (draft.selectedIssueType is IssueType.ForgottenCheckout && !draft.isOtherStationSelected)
                                            || draft.description.isNotEmpty()
                                    )
                            && draft.selectedIssueType != null
                            && (draft.selectedIssueType !is IssueType.ForgottenCheckout
                            || draft.stationIdsToKeep.isNotEmpty()
                            || (draft.isOtherStationSelected && draft.description.isNotEmpty()))
                            && !formState.value.submitInProgress

                // A new SubmitLauncher is built on each click and invoked at once. It gets the
                // MutableState itself rather than the current draft, together with the scope
                // chosen above.
                Button(
                    onClick = {
                        SubmitLauncher(
                            scope = coroutineScope,
                            options = options,
                            draftState = formState,
                            customerCare = customerCare,
                        )()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = isFormValid,
                    shape = RoundedCornerShape(24.dp),
                    colors = if (colors.isDarkMode) {
                        // Enabled colours are identical in both modes; only the disabled pair
                        // changes with dark mode.
                        ButtonDefaults.buttonColors(
                            backgroundColor = lightSurface,
                            contentColor = white,
                            disabledBackgroundColor = darkSurface,
                            disabledContentColor = darkContainer,
                        )
                    } else {
                        ButtonDefaults.buttonColors(
                            backgroundColor = lightSurface,
                            contentColor = white,
                            disabledBackgroundColor = surface,
                            disabledContentColor = white,
                        )
                    },
                    contentPadding = PaddingValues(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 12.dp),
                ) {
                    SubmitButtonContent()
                }
            }
        }
    }
}


/**
 * Flattens the journey's JourneyPTLeg legs, in order, into one list with an item per station and
 * skips legs of other kinds. Each item's time is departAt, or arriveAt when departAt is null. A
 * journey with no such legs yields an empty list.
 */
internal fun JourneyV3.toStationItems(): ArrayList<UiStation> {
    val ptLegs = legs.filterIsInstance<JourneyPTLeg>()
    // index counts only JourneyPTLeg legs, so a trailing leg of another kind does not change which
    // leg is last. For example, legs A-B-C and C-D-E give flags false, true, true, then false,
    // true, false, so C can be chosen only as the end of the first leg.
    return ptLegs.flatMapIndexedTo(ArrayList()) { index, leg ->
        leg.stations.mapIndexed { stationIndex, station ->
            UiStation(
                station.stationId,
                station.stationName,
                station.departAt ?: station.arriveAt,
                // The first station of a leg and the last station of the journey cannot be chosen
                stationIndex != 0 && (index != ptLegs.size - 1 || stationIndex != leg.stations.size - 1),
            )
        }
    }
}
