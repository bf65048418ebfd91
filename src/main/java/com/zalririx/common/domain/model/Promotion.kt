package com.zalririx.common.domain.model

/**
 * The [Promotion] describes an available promotion.
 */
data class Promotion(
    /**
     * The promotion ID.
     */
    val id: String,

    /**
     * The promotion name based on the tariff
     */
    val appliqName: String,

    /**
     * The promotion name that is shown to the user.
     */
    val displayName: String,

    /**
     * The promotion description URL.
     */
    val descriptionUrl: String?,

    /**
     * The time when this promotion expires.
     */
    val expiresAt: Long?,

    /**
     * Indicates whether the promotion expires with the instance or not.
     */
    val expiresByInstance: Boolean?,

    /**
     * Indicates whether participants can leave the promotion.
     */
    val participantsCanLeave: Boolean?,

    /**
     * Indicates whether participants must be authenticated to join the promotion.
     */
    val requiresAuth: Boolean?
)
