package com.zalririx.common.ui.model

/**
 * Interface defining a certain view piece which could be dynamically context dependent.
 *
 * For instance a text, for which the actual string content is only available at runtime.
 */
interface UiModel
