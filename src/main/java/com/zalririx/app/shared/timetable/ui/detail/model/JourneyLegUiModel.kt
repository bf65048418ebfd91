/*
 * Sealed, so code branching on leg kind can cover every variant exhaustively.
 */
package com.zalririx.app.shared.timetable.ui.detail.model

internal sealed interface JourneyLegUiModel
