/*
 * A holder is either the user or a travel companion; both have identical fields and differ only by
 * type.
 */
package com.zalririx.common.domain.model

sealed interface PassHolder {

    data class User(val id: UserId, val displayName: String?, val dateOfBirth: String?) : PassHolder

    data class TravelCompanion(val id: UserId, val displayName: String?, val dateOfBirth: String?) : PassHolder
}
