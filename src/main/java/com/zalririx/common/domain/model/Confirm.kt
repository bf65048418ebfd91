/*
 * Describes a confirmation step: a token, a type string, an optional URL, an optional button kind
 * and whether conditions must be accepted. Two instances are equal only when all five fields
 * match, and hashCode combines the same fields in the same order, so equal instances hash alike.
 */
package com.zalririx.common.domain.model

import java.net.URL

class Confirm(
    val token: String,
    val type: String,
    val url: URL?,
    val confirmButton: ConfirmButtonType?,
    val requiresAcceptingConditions: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Confirm) return false

        if (token != other.token) return false
        if (type != other.type) return false
        if (url != other.url) return false
        if (confirmButton != other.confirmButton) return false
        if (requiresAcceptingConditions != other.requiresAcceptingConditions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = token.hashCode()
        result = 31 * result + type.hashCode()
        // A null url or confirmButton adds 0 to the running hash.
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (confirmButton?.hashCode() ?: 0)
        result = 31 * result + requiresAcceptingConditions.hashCode()
        return result
    }

    override fun toString(): String {
        return "Confirm(token=$token, " +
                "type=$type, " +
                "url=$url, " +
                "confirmButton=$confirmButton, " +
                "requiresAcceptingConditions=$requiresAcceptingConditions)"
    }

}
