/*
 * Holds one serializable flag saying whether HalbtaxPlus content is visible.
 */
package com.zalririx.viewconfiguration.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class HalbtaxPlusConfiguration(val isVisible: Boolean)
