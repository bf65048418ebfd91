/*
 * One row of the companions list; passData is nullable, so a companion can appear without passes
 * or tariffs.
 */
package com.zalririx.multitraveler.ui.list.model

import com.zalririx.common.domain.model.CompanionId
import com.zalririx.common.domain.model.CompanionType
import com.zalririx.common.ui.model.UiModel

data class CompanionItem(
    val id: CompanionId,
    val name: String,
    val passData: PassData?,
    val companionType: CompanionType,
) : UiModel
