/*
 * Exposes the signed-in user's account fields through no-argument read methods and nests an Update
 * value for changes. Update defaults every field to null, so callers name only what changes. It
 * has no id, email, clientOptions, originalCommunity or referralCode field, so those cannot be
 * changed through it.
 */
package com.zalririx.sdk.api.domains.user

import com.zalririx.sdk.api.domains.UserClientOption

/**
 * The account details of the signed-in user.
 */
interface UserDetails {
    /**
     * Only id and language return non-null values; every other accessor here may return null.
     */
    fun id(): String
    fun language(): String
    fun clientOptions(): Set<UserClientOption>?
    fun defaultClassLevel(): ClassLevel?
    fun firstName(): String?
    fun lastName(): String?
    fun originalCommunity(): String?
    fun dateOfBirth(): String?
    fun phone(): String?
    fun notificationPhone(): String?
    fun email(): String?
    fun financeEmail(): String?
    fun acceptedGtcs(): AcceptedGtcs?
    fun acceptedPp(): AcceptedPp?
    fun referralCode(): String?

    /**
     * The fields to change; a null field keeps the stored value.
     */
    data class Update(
        val firstName: String? = null,
        val lastName: String? = null,
        val phone: String? = null,
        val dateOfBirth: String? = null,
        val language: String? = null,
        val financeEmail: String? = null,
        val acceptedGtcs: AcceptedGtcs? = null,
        val acceptedPp: AcceptedPp? = null,
        val notificationPhone: String? = null,
        val defaultClassLevel: ClassLevel? = null,
    )
}
