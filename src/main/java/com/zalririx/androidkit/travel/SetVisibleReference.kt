/*
 * Applies each Boolean to the held dialog through DialogVisibility.setVisible, one call per value.
 */
package com.zalririx.androidkit.travel

import androidx.appcompat.app.AlertDialog

internal class SetVisibleReference(
    private val dialog: AlertDialog
) : Function1<Boolean, Unit> {
    override fun invoke(visible: Boolean) {
        DialogVisibility.setVisible(dialog, visible)
    }
}
