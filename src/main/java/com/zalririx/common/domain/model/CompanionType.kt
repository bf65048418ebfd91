/*
 * Lists the companion kinds: bike, dog and human.
 */
package com.zalririx.common.domain.model

enum class CompanionType {
    BIKE,
    DOG,
    HUMAN
}
