/*
 * Names the clock sources as an enum serialized by snake_case strings. toString yields that
 * string, and the companion decode and encode helpers use it to convert untyped values.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ClockSourceRest(val value: String) {
	@SerialName("client")
	CLIENT("client"),
	@SerialName("server")
	SERVER("server"),
	@SerialName("client_server")
	CLIENT_SERVER("client_server"),
	@SerialName("client_server_fixed_offset")
	CLIENT_SERVER_FIXED_OFFSET("client_server_fixed_offset");

	/**
	 * decode and encode both rely on this override returning the wire string.
	 */
	override fun toString(): String {
		return value
	}

	companion object {
		// Matches an entry by identity or by its case-insensitive value
		fun decode(data: Any?): ClockSourceRest? {
			if (data == null) return null
			val dataLower = data.toString().lowercase()
			// Example: "Client_Server" lowercases to "client_server" and returns CLIENT_SERVER.
			// Only case is ignored, so "client server" returns null.
			return entries.firstOrNull { data === it || dataLower == it.toString().lowercase() }
		}
		fun encode(data: Any?): String? {
			// Yields the underscore form, such as "client_server_fixed_offset". Any other type
			// returns null.
			if (data is ClockSourceRest) return data.toString()
			return null
		}
	}
}
