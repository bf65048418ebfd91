/*
 * Holds a card-based pass: the common tariff fields plus a card number, a list of dominoNames and
 * a userImageId. Callers never supply the tariff id, because ofInternal sets it from T_AT_VVV.
 * Every instance built through the companion therefore carries that same tariff id. create fills
 * in only the number and the class level and routes through ofInternal.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.ImageId
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.Instant

/**
 * The constructor itself still takes any tariffId. Only the companion functions pin it to
 * T_AT_VVV.
 */
data class VvvCardPass(
    val id: String?,
    val tariffId: TariffId,
    val classLevel: ClassLevel?,
    val validFrom: Instant?,
    val validTo: Instant?,
    val createdAt: Instant?,
    val number: String?,
    val dominoNames: List<String>?,
    val userImageId: ImageId?
) : Pass {

    override fun id(): String? = id

    override fun tariffId2(): TariffId = tariffId

    override fun classLevel(): ClassLevel? = classLevel

    override fun validFrom(): Instant? = validFrom

    override fun validTo(): Instant? = validTo

    override fun createdAt(): Instant? = createdAt

    fun number(): String? = number

    fun dominoNames(): List<String>? = dominoNames

    fun userImageId(): ImageId? = userImageId

    companion object {
        /**
         * The tariff id string that ofInternal uses for every card it builds.
         */
        const val T_AT_VVV = "T-AT-vvv"

        // A card created from its number alone is always second class.
        fun create(number: String?): VvvCardPass {
            // Named and positional arguments are mixed here. Kotlin allows this because `number =
            // number` sits at its own second position. The remaining arguments map in order: id
            // null, clazz SECOND, then validFrom, validTo, createdAt, dominoNames and userImageId,
            // all null.
            return ofInternal(
                null,
                number = number,
                ClassLevel.SECOND,
                null,
                null,
                null,
                null,
                null
            )
        }

        /**
         * This has no tariffId parameter and calls TariffId.create(T_AT_VVV) on every call, so
         * callers cannot choose another tariff here.
         */
        fun ofInternal(
            id: String?,
            number: String?,
            clazz: ClassLevel?,
            validFrom: Instant?,
            validTo: Instant?,
            createdAt: Instant?,
            dominoNames: List<String>?,
            userImageId: ImageId?
        ): VvvCardPass = VvvCardPass(
            id = id,
            tariffId = TariffId.create(T_AT_VVV),
            classLevel = clazz,
            validFrom = validFrom,
            validTo = validTo,
            createdAt = createdAt,
            number = number,
            dominoNames = dominoNames,
            userImageId = userImageId
        )
    }
}
