/*
 * Adapts the held AlertDialog's setVisible to a ValueCallback over Boolean, with invoke passing
 * its argument unchanged through setDialogVisible to that dialog.
 */
package com.zalririx.androidkit.travel

import androidx.appcompat.app.AlertDialog
import si.ValueCallback

internal class VisibilityReference(private val receiver: AlertDialog) :
    ValueCallback<Boolean, Unit> {
    @JvmName("setDialogVisible")
    public fun setDialogVisible(visible: Boolean) {
        receiver.setVisible(visible)
    }

    public override operator fun invoke(p1: Boolean) {
        setDialogVisible(p1)
    }
}
