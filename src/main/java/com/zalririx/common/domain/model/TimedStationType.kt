/*
 * Three station kinds, declared as PT_START, INTERMEDIATE, PT_END, which fixes their ordinals.
 */
package com.zalririx.common.domain.model

enum class TimedStationType {
    PT_START,
    INTERMEDIATE,
    PT_END
}
