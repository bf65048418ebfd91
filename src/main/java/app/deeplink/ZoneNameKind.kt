package app.deeplink

/**
 * Whether zone names are numbers or text.
 */
enum class ZoneNameKind {
    NUMBER,
    TEXT,
}
