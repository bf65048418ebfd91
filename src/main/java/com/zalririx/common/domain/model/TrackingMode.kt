/*
 * Names the two tracking modes, legacy and modern, that a caller can choose between.
 */
package com.zalririx.common.domain.model

enum class TrackingMode {
    LEGACY,
    MODERN
}
