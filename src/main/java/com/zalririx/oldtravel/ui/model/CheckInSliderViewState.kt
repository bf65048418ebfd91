/*
 * Lists the phases the check-in slider can be shown in.
 */
package com.zalririx.oldtravel.ui.model

enum class CheckInSliderViewState {
    Ready,
    Disabled,
    CheckingIn,
    CheckingOut,
    Tracking,
    DravaTra,
}
