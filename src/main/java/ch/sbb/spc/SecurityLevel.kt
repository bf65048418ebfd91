package ch.sbb.spc

/**
 * Security level together with the raw value it was read from.
 */
sealed class SecurityLevel {
    /**
     * Every level keeps the full raw string, including anything after the prefix.
     */
    data class Basic(val rawValue: String) : SecurityLevel()

    data class Moderate(val rawValue: String) : SecurityLevel()

    data class Strong(val rawValue: String) : SecurityLevel()

    data class Unknown(val rawValue: String) : SecurityLevel()

    data class Weak(val rawValue: String) : SecurityLevel()
}
