/*
 * Carries input text, an optional email address and two integer positions that are not checked for
 * range or order.
 */
package com.zalririx.common.ui.compose.model

data class EmailInsideText(
    val inputText: String,
    val emailAddress: String?,
    val startPointer: Int,
    val endPointer: Int,
)
