/*
 * Pairs a User with a list of Pass items.
 */
package com.zalririx.app.shared.travel.domain.model

import unnamed.Pass
import unnamed.User

data class UserTravelDetails(
    val user: User,
    val passes: List<Pass>,
)
