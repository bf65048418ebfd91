/*
 * Lists the three navigation targets as singletons, so `when` checks over them can be exhaustive.
 */
package com.zalririx.androidkit.travel.traveler.model

sealed class Navigation {
    data object Settings : Navigation()
    data object PaymentProfile : Navigation()
    data object MitaVioSettings : Navigation()
}
