/*
 * Wires a label-subtitle-toggle row so a tap anywhere on the row flips its toggle. Every checked
 * change, whether from a tap or from code, reaches onChanged with the new state.
 */
package com.zalririx.androidkit.settings.account

import android.view.View
import android.widget.CompoundButton
import app.ui.binding.LabelSubtitleToggleBinding

fun bindCheckbox(binding: LabelSubtitleToggleBinding, onChanged: (Boolean) -> Unit) =
    binding.bindCheckboxListeners(onChanged)

private fun LabelSubtitleToggleBinding.bindCheckboxListeners(onChanged: (Boolean) -> Unit) {
    root.setOnClickListener { view -> toggleOnRootClick(view) }
    toggle.setOnCheckedChangeListener { button, enabled -> dispatchCheckedChange(onChanged, button, enabled) }
    // The toggle cannot take focus itself, so the clickable root row is where activation is
    // handled.
    toggle.isFocusable = false
}

private fun LabelSubtitleToggleBinding.toggleOnRootClick(_clickView: View) {
    toggle.toggle()
}

private fun dispatchCheckedChange(onChanged: (Boolean) -> Unit, _compoundButton: CompoundButton, enabled: Boolean) {
    onChanged(enabled)
}
