package com.zalririx.common.ui.model

/**
 * Base class for different message banner models.
 *
 * The model defines the view in detail (if some parts should be hidden).
 */
sealed class MessageBannerUiModel private constructor(
    icon: DrawableUiModel,
    iconVisibility: Visibility,
    text: LabelUiModel,
    primaryAction: ActionUiModel,
    secondaryAction: ActionUiModel,
) : UiModel {
    /**
     * Open so NoActions can override these with its constructor properties, which puts them into
     * that data class's equals and hashCode.
     */
    open val text: LabelUiModel = text
    open val icon: DrawableUiModel = icon
    open val iconVisibility: Visibility = iconVisibility
    val primaryAction: ActionUiModel = primaryAction
    val secondaryAction: ActionUiModel = secondaryAction

    // 0 and 8 match View.VISIBLE and View.GONE
    private val actionSectionVisibility =
        if (primaryAction.visibility == Visibility.VISIBLE || secondaryAction.visibility == Visibility.VISIBLE) {
            0
        } else {
            8
        }

    /**
     * Empty message UiModel.
     */
    data object Empty : MessageBannerUiModel(
        EmptyDrawableUiModel,
        Visibility.GONE,
        EmptyLabelUiModel,
        ButtonActionUiModel(EmptyLabelUiModel, Visibility.GONE),
        ButtonActionUiModel(EmptyLabelUiModel, Visibility.GONE),
    )

    /**
     * MessageBanner UiModel which has no action buttons.
     */
    data class NoActions(
        override val icon: DrawableUiModel,
        override val text: LabelUiModel,
    ) : MessageBannerUiModel(
            icon,
            Visibility.VISIBLE,
            text,
            ButtonActionUiModel(EmptyLabelUiModel, Visibility.GONE),
            ButtonActionUiModel(EmptyLabelUiModel, Visibility.GONE),
        )
}
