/*
 * Two values that tell a normal summary from an error summary.
 */
package com.zalririx.pass.ui.summary.model

enum class PassesSummaryType {
    NORMAL,
    ERROR
}
