package com.zalririx.common.model

import com.zalririx.common.ui.model.Visibility
import com.zalririx.common.ui.model.Visibility.Companion.asVisibility

/**
 * The actions are plain constructor properties, while icon and text are overridden by the
 * data-class subclasses with the same values they pass up, which makes them part of each
 * subclass's equals.
 */
sealed class MessageBannerUiModel(
    open val icon: DrawableUiModel,
    open val iconVisibility: Visibility,
    open val text: LabelUiModel,
    val primaryAction: ActionUiModel,
    val secondaryAction: ActionUiModel,
) : UiModel {

    val actionSectionVisibility =
        (primaryAction.visibility == Visibility.VISIBLE || secondaryAction.visibility == Visibility.VISIBLE).asVisibility()

    /**
     * A message banner with all the information and buttons set
     */
    data class Complete(
        override val icon: DrawableUiModel,
        override val text: LabelUiModel,
        val primaryActionText: LabelUiModel,
        val secondaryActionText: LabelUiModel
    ) : MessageBannerUiModel(
        icon,
        Visibility.VISIBLE,
        text,
        primaryAction = ButtonActionUiModel(primaryActionText),
        secondaryAction = ButtonActionUiModel(secondaryActionText)
    )

    /**
     * A message banner with only one button
     */
    data class NoSecondaryAction(
        override val icon: DrawableUiModel,
        override val text: LabelUiModel,
        val primaryActionText: LabelUiModel
    ) : MessageBannerUiModel(
        icon,
        Visibility.VISIBLE,
        text,
        primaryAction = ButtonActionUiModel(primaryActionText),
        secondaryAction = ButtonActionUiModel(EmptyLabelUiModel, visibility = Visibility.GONE)
    )

    /**
     * A message banner without a button
     */
    data class NoActions(
        override val icon: DrawableUiModel,
        override val text: LabelUiModel,
    ) : MessageBannerUiModel(
        icon,
        Visibility.VISIBLE,
        text,
        primaryAction = ButtonActionUiModel(
            EmptyLabelUiModel,
            visibility = Visibility.GONE
        ),
        secondaryAction = ButtonActionUiModel(
            EmptyLabelUiModel,
            visibility = Visibility.GONE
        )
    )

    /**
     * A message banner without an icon
     */
    data class NoIcon(
        override val text: LabelUiModel,
        val primaryActionText: LabelUiModel,
        val secondaryActionText: LabelUiModel
    ) : MessageBannerUiModel(
        EmptyDrawableUiModel,
        Visibility.GONE,
        text,
        ButtonActionUiModel(primaryActionText),
        ButtonActionUiModel(secondaryActionText),
    )

    /**
     * An empty message banner
     */
    object Empty : MessageBannerUiModel(
        EmptyDrawableUiModel,
        Visibility.GONE,
        EmptyLabelUiModel,
        ButtonActionUiModel(EmptyLabelUiModel, visibility = Visibility.GONE),
        ButtonActionUiModel(EmptyLabelUiModel, visibility = Visibility.GONE),
    )
}
