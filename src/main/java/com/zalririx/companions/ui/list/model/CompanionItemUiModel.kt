/*
 * One entry of the companion list, as a UiModel: id, name, companion type and nullable pass and
 * tariff details.
 */
package com.zalririx.companions.ui.list.model

import com.zalririx.common.domain.model.CompanionId
import com.zalririx.common.domain.model.CompanionType
import com.zalririx.common.ui.model.UiModel
import com.zalririx.pass.ui.model.PassAndTariffsUiModel

internal data class CompanionItemUiModel(
    val id: CompanionId,
    val name: String,
    val passInformation: PassAndTariffsUiModel?,
    val companionType: CompanionType
) : UiModel
