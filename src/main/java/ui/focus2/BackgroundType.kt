package ui.focus2

/**
 * The kinds of view whose focus background ViewBackgroundFactory builds.
 */
sealed class BackgroundType {
    object DefaultType : BackgroundType()
    object EditTextType : BackgroundType()
    object JourneyToggleType : BackgroundType()
    object RoundedButtonType : BackgroundType()
    object CircleType : BackgroundType()
    object MgmButtonType : BackgroundType()
}
