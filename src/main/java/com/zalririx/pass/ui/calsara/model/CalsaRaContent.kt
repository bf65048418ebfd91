package com.zalririx.pass.ui.calsara.model

/**
 * canLinkCalsaRa holds only in Default, never while Loading or after SbbLoginError.
 */
internal enum class CalsaRaContent {
    Loading,
    SbbLoginError,
    Default
}
