/*
 * Sealed set of two navigation events, so a `when` over them needs no else branch.
 */
package com.zalririx.pass.ui.calsara.model

internal sealed interface CalsaRaNavigation {
    data object ToSbbLogin : CalsaRaNavigation
    data object Back : CalsaRaNavigation
}
