/*
 * Draws a full-width row with the label text followed by the mandatory-field image, 4 dp apart and
 * vertically centred, and hides the whole row from accessibility.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp

@Composable
fun MandatoryLabel(text: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clearAndSetSemantics(ClearSemanticsLambda2),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = text, modifier = Modifier)

        MandatoryImage()
    }
}
