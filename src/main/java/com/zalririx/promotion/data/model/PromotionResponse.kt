/*
 * Serializable promotion record in which only the id and the two names are required, while the
 * URL, expiry and flag fields may be null.
 */
package com.zalririx.promotion.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PromotionResponse(
    val id: String,
    val appliqName: String,
    val displayName: String,
    val descriptionUrl: String?,
    val expiresAt: Long?,
    val expiresByInstance: Boolean?,
    val participantsCanLeave: Boolean?,
    val requiresAuth: Boolean?,
)
