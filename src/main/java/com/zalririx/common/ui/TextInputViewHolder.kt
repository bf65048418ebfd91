package com.zalririx.common.ui

import android.widget.EditText
import android.widget.TextView

/** The views of one TextInput, found once when it is built. */
class TextInputViewHolder(
    val container: TextInput,
    val errorView: TextView,
    val helperView: TextView,
    val inputField: EditText,
    val label: Label,
    val optionalView: TextView,
)
