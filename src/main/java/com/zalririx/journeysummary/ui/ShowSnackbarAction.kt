/*
 * Action that shows a snackbar with default content, anchored to the fragment's root view.
 */
package com.zalririx.journeysummary.ui

import message.SnackbarContent
import snackbar.Snackbars

internal class ShowSnackbarAction(private val fragment: JourneyFragment) : kotlin.Function0<Unit> {
	override fun invoke() {
		// The safe call skips showing when make returns null.
		Snackbars.make(
			SnackbarContent(),
			fragment.exposeBinding().root
		)?.show()
	}
}
