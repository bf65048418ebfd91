package com.zalririx.sdk.api.domains

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * Identifies an image with a string value
 */
@Serializable
@JvmInline
value class ImageId(val value: String)
