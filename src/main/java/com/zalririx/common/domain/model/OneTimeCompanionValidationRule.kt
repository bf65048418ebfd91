/*
 * Lists the two validation rules that apply to one-time companions: DEFAULT and RKRP.
 */
package com.zalririx.common.domain.model

enum class OneTimeCompanionValidationRule {
    DEFAULT,
    RKRP,
}
