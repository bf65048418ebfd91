package com.zalririx.common.ui.model

/**
 * Simple enum defining the same visibility values as [View.VISIBLE], [View.INVISIBLE] and [View.GONE].
 */
enum class Visibility(
    val value: Int,
) {
    VISIBLE(0),

    INVISIBLE(4),

    GONE(8),
    ;

    /**
     * INVISIBLE also toggles to VISIBLE; only VISIBLE goes to GONE.
     */
    fun toggle() = if (value == 0) GONE else VISIBLE

    companion object {
        /** true is VISIBLE, false is GONE. */
        fun Boolean.asVisibility() = if (this) VISIBLE else GONE

        /** The same as [asVisibility], in the form its callers use. */
        fun fromBoolean(visible: Boolean) = visible.asVisibility()
    }
}
