/*
 * Lists two class levels as an enum that serializes to lowercase strings, with lenient decode and
 * encode helpers for untyped values.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ClassLevelRest(val value: String) {
	@SerialName("first")
	FIRST("first"),
	@SerialName("second")
	SECOND("second");

	override fun toString(): String {
		return value
	}

	companion object {
		// Matches an entry by identity or by its case-insensitive value
		fun decode(data: Any?): ClassLevelRest? {
			if (data == null) return null
			val dataLower = data.toString().lowercase()
			// Example: "FIRST" lowercases to "first" and returns FIRST, while "third" matches
			// nothing and returns null.
			return entries.firstOrNull { data === it || dataLower == it.toString().lowercase() }
		}
		fun encode(data: Any?): String? {
			// Input that is not a ClassLevelRest, including a matching plain string, returns null.
			if (data is ClassLevelRest) return data.toString()
			return null
		}
	}
}
