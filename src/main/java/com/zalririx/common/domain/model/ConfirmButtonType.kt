/*
 * Names the button kinds a Confirm may carry in confirmButton.
 */
package com.zalririx.common.domain.model

enum class ConfirmButtonType {
    OK,

    ACCEPT,

    CONFIRM,

    INSTALL,

    JOIN,

    CONTINUE,

    PARTICIPATE,

    ACTIVATE,

    /**
     * Fallback value.
     */
    UNKNOWN
}
