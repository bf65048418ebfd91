/*
 * Decodes the user's account from server JSON and serves it through UserDetails. Account,
 * insolvent, blocked, archived, extIds, additionalCommunityIds and paymentMethodReminder are
 * public properties with no override, so they sit outside that interface. applying builds an
 * updated copy for a partial update: a null in the update keeps the stored value, so an update can
 * set a field but never clear it to null. For example, a stored firstName "A" with an update whose
 * firstName is null and lastName is "B" keeps "A" and sets lastName to "B".
 */
package com.zalririx.sdk.internal.domains.user

import com.zalririx.sdk.api.domains.UserClientOption
import com.zalririx.sdk.api.domains.user.AcceptedGtcs
import com.zalririx.sdk.api.domains.user.AcceptedPp
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.UserDetails
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user's account as the server keeps it. Only id and language are always present.
 */
@Serializable
internal data class UserDetailsImpl(
    @SerialName("id") private val id: String,
    @SerialName("language") private val language: String,
    @SerialName("firstName") private val firstName: String? = null,
    @SerialName("lastName") private val lastName: String? = null,
    @SerialName("originalCommunity") private val originalCommunity: String? = null,
    @SerialName("additionalCommunityIds") val additionalCommunityIds: List<String>? = null,
    @SerialName("phone") private val phone: String? = null,
    @SerialName("notificationPhone") private val notificationPhone: String? = null,
    @SerialName("email") private val email: String? = null,
    @SerialName("dateOfBirth") private val dateOfBirth: String? = null,
    @SerialName("financeEmail") private val financeEmail: String? = null,
    @SerialName("paymentMethodReminder") val paymentMethodReminder: String? = null,
    @SerialName("referralCode") private val referralCode: String? = null,
    @SerialName("defaultClassLevel") private val defaultClassLevel: ClassLevel? = null,
    @SerialName("account") val account: String? = null,
    @SerialName("insolvent") val insolvent: Boolean = false,
    @SerialName("blocked") val blocked: Boolean? = null,
    @SerialName("archived") val archived: Boolean? = null,
    @SerialName("clientOptions") private val clientOptions: Set<@Contextual UserClientOption>? = null,
    @SerialName("extIds") val extIds: List<String>? = null,
    @SerialName("acceptedGtcs") private val acceptedGtcs: AcceptedGtcs? = null,
    @SerialName("acceptedPp") private val acceptedPp: AcceptedPp? = null,
) : UserDetails {
    // Private constructor properties are still serialized under their SerialName; only Kotlin
    // access goes through these getters.
    override fun id(): String = id
    override fun language(): String = language
    // Decoded as a Set, so repeated options in the JSON array collapse into one; each element uses
    // the contextual serializer for UserClientOption.
    override fun clientOptions(): Set<UserClientOption>? = clientOptions
    override fun defaultClassLevel(): ClassLevel? = defaultClassLevel
    override fun firstName(): String? = firstName
    override fun lastName(): String? = lastName
    // applying never changes this field, so it keeps the value from the server.
    override fun originalCommunity(): String? = originalCommunity
    // Kept as the raw string the server sends; no date parsing happens here.
    override fun dateOfBirth(): String? = dateOfBirth
    override fun phone(): String? = phone
    override fun notificationPhone(): String? = notificationPhone
    // Like referralCode and clientOptions, email is not one of the fields applying can change.
    override fun email(): String? = email
    override fun financeEmail(): String? = financeEmail
    override fun acceptedGtcs(): AcceptedGtcs? = acceptedGtcs
    override fun acceptedPp(): AcceptedPp? = acceptedPp
    override fun referralCode(): String? = referralCode

    /**
     * A copy with the fields the update sets; a null field of the update keeps the current value.
     */
    fun applying(update: UserDetails.Update): UserDetails = copy(
        firstName = update.firstName ?: firstName,
        lastName = update.lastName ?: lastName,
        phone = update.phone ?: phone,
        dateOfBirth = update.dateOfBirth ?: dateOfBirth,
        language = update.language ?: language,
        financeEmail = update.financeEmail ?: financeEmail,
        acceptedGtcs = update.acceptedGtcs ?: acceptedGtcs,
        acceptedPp = update.acceptedPp ?: acceptedPp,
        notificationPhone = update.notificationPhone ?: notificationPhone,
        defaultClassLevel = update.defaultClassLevel ?: defaultClassLevel,
    )

    /**
     * What a new user is created with: the phone number and the language.
     */
    @Serializable
    data class Draft(
        @SerialName("phone") val phone: String,
        @SerialName("language") val language: String,
    )
}
