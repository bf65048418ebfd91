/*
 * Carries input text, an optional email address, and two integer pointer positions.
 */
package com.zalririx.common.ui.compose.m3.model

data class EmailInsideText(
    val inputText: String,
    val emailAddress: String?,
    val startPointer: Int,
    val endPointer: Int,
)
