/*
 * Declares a serializable singleton object that carries no data.
 */
package com.zalririx.settings.ui.model

import kotlinx.serialization.Serializable

@Serializable
internal object AccountDetailsDestination
