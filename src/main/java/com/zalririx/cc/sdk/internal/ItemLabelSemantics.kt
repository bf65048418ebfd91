package com.zalririx.cc.sdk.internal

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class ItemLabelSemantics(
    private val labels: List<String>,
    private val index: Int,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The labels and items lists share indices; a shorter labels list throws
        // IndexOutOfBoundsException here.
        F0.t_2.N(semantics, labels[index])
        F0.t_2.V(semantics, F0.g_2.b.a())
    }
}
