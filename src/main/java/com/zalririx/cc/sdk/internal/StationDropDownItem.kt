package com.zalririx.cc.sdk.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import arrow.core.Either

internal abstract class StationDropDownItem(
    val station: UiStation?,
    val selectable: Boolean,
    val displayText: Either<String, Int>,
) : DropDownItem {

    constructor(stringResId: Int, marker: Int) : this(stringResId)

    constructor(station: UiStation, errorMessage: String, marker: Int) : this(station, errorMessage)

    // Resource-backed label with no station and always selectable; the text is looked up when
    // shown.
    constructor(stringResId: Int) : this(null, true, Either.Right(stringResId))

    // Selectability is read from the station; the message is shown verbatim.
    constructor(station: UiStation, errorMessage: String) : this(station, station.isSelectable, Either.Left(errorMessage))

    final override val isSelectable: Boolean
        get() = selectable

    final override val value: Any?
        get() = station

    // The resource id is resolved on every call, not stored as text.
    @Composable
    final override fun getDisplayText(): String =
        when (val text = displayText) {
            is Either.Right -> stringResource(text.value)
            is Either.Left -> text.value
        }
}
