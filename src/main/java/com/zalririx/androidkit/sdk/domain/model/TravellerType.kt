/*
 * Traveller kinds, stored by constant name when TravellerDetails is parcelled.
 */
package com.zalririx.androidkit.sdk.domain.model

enum class TravellerType {
    BIKE,
    DOG,
    HUMAN,
    USER
}
