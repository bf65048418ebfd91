/*
 * Maps each promo-code input state to a UI model by copying one base model built once at
 * construction. The text input data uses the placeholder string as its hint and a non-mandatory
 * optional label. Each state changes only the fields it needs: enabled flag, loading visibility,
 * submit permission, the input field and the button icon.
 */
package promotion.mapping

import android.content.res.Resources
import android.text.InputType
import banner.OptionalIndicatorMapper
import com.zalririx.common.model.TextInputData
import com.zalririx.common.ui.model.DrawableResUiModel
import com.zalririx.common.ui.model.Visibility.GONE
import com.zalririx.common.ui.model.Visibility.VISIBLE
import com.zalririx.promotion.R.drawable
import com.zalririx.promotion.R.string
import com.zalririx.promotion.ui.model.PromoCodeInputState
import com.zalririx.promotion.ui.model.PromoCodeInputState.Content
import com.zalririx.promotion.ui.model.PromoCodeInputState.Done
import com.zalririx.promotion.ui.model.PromoCodeInputState.Empty
import com.zalririx.promotion.ui.model.PromoCodeInputState.Error
import com.zalririx.promotion.ui.model.PromoCodeInputState.Loading
import com.zalririx.promotion.ui.model.PromoCodeInputUiModel

class PromoCodeInputMapper(resources: Resources, getOptionalDescription: OptionalIndicatorMapper) {

    private val textInput = TextInputData(
        text = null,
        inputType = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS,
        hint = resources.getString(string.PromotionPromoCodePlaceholder),
        optionalText = getOptionalDescription.describeOptional(isMandatory = false, isEnable = true),
        isEnabled = true,
        isClickable = true,
    )

    /**
     * This base is returned as-is for Empty: not enabled, loading hidden, submit allowed and the
     * next icon.
     */
    private val uiModel = PromoCodeInputUiModel(
        isEnabled = false,
        input = textInput,
        loadingVisibility = GONE,
        canSubmit = true,
        buttonIcon = DrawableResUiModel(drawable.ic_next),
    )

    /**
     * There is no else branch, so a new state needs its own branch here. Content and Error give
     * the same model.
     */
    fun toUiModel(data: PromoCodeInputState): PromoCodeInputUiModel = when (data) {
        // Loading keeps isEnabled false from the base, shows the loader and blocks submit.
        Loading -> uiModel.copy(
            loadingVisibility = VISIBLE,
            canSubmit = false,
        )

        Empty -> uiModel
        Content -> uiModel.copy(isEnabled = true)
        Error -> uiModel.copy(isEnabled = true)
        // Done disables the input field as well as the model and swaps the icon for the green
        // tick.
        Done -> uiModel.copy(
            isEnabled = false,
            input = textInput.copy(isEnabled = false),
            canSubmit = false,
            buttonIcon = DrawableResUiModel(drawable.ic_tick_circle_green),
        )
    }
}
