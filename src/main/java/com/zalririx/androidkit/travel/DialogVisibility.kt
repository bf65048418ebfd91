/*
 * Shows the given dialog when the flag is true and hides it otherwise; a null dialog is left
 * untouched.
 */
package com.zalririx.androidkit.travel

import androidx.appcompat.app.c_2

fun setDialogVisible(dialog: c_2?, visible: Boolean) = applyDialogVisibility(dialog, visible)

private fun applyDialogVisibility(dialog: c_2?, visible: Boolean) {
    if (visible) {
        dialog?.show()
    } else {
        dialog?.hide()
    }
}
