/*
 * Draws the star that marks a mandatory field at a fixed 8 dp square, taking its image and text
 * from the SDK's own resources.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalririx.cc.sdk.SdkResources

/**
 * It takes no parameters or modifier, so a caller cannot resize the star or change its image.
 */
@Composable
fun MandatoryImage() {
    // The mandatory-validation string doubles as the image description.
    Image(
        painterResource(SdkResources.drawable.zalririx_ccsdk_ic_star),
        stringResource(SdkResources.string.zalririx_ccsdk_validation_mandatory),
        Modifier.size(8.dp),
    )
}
