/*
 * Session whose logout only calls the user's localLogout.
 */
package com.zalririx.sdk.api

import com.zalririx.sdk.api.services.User

internal class SessionImpl(user: User): Session(user) {

	override fun logout() {
		user.localLogout()
	}
}
