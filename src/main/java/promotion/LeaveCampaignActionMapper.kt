/*
 * Maps a promotion to the UI model of its leave-campaign button, asking the eligibility check once
 * per call.
 */
package promotion

import app.ui.ext.VisibilityMapper
import com.zalririx.common.ui.model.ActionUiModel
import com.zalririx.common.ui.model.ButtonActionUiModel
import com.zalririx.common.ui.model.EmptyLabelUiModel
import com.zalririx.common.ui.model.LabelUiModel
import com.zalririx.common.ui.model.StringResLabelUiModel
import com.zalririx.promotion.R
import com.zalririx.promotion.data.model.Promotion
import promotion.domain.PromotionEligibility

class LeaveCampaignActionMapper(private val canPromotionBeLeft: PromotionEligibility) {

    fun toActionModel(data: Promotion): ActionUiModel {

        // One result drives both fields, so they always agree: eligible gives the
        // LeaveCampaignButton label and the visibility mapped from true, while ineligible gives
        // the empty label and the visibility mapped from false.
        val isEligible = canPromotionBeLeft.isEligible(data)
        val label: LabelUiModel = if(isEligible) StringResLabelUiModel(R.string.LeaveCampaignButton) else EmptyLabelUiModel

        return ButtonActionUiModel(label, VisibilityMapper.toVisibility(isEligible))
    }
}
