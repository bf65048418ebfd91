/*
 * Declares an empty sealed marker type; its implementations must share its module and package.
 */
package com.zalririx.common.model

sealed interface UiModel
