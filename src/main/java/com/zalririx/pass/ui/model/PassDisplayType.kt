/*
 * Two display styles, NORMAL or ERROR, used by PassAndTariffsUiModel.
 */
package com.zalririx.pass.ui.model

public enum class PassDisplayType {
    NORMAL,
    ERROR,
}
