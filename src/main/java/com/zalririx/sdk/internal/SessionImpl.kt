package com.zalririx.sdk.internal

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.services.User

internal class SessionImpl(override val user: User) : Session {

    /**
     * Unlike ZalririxSdkImpl.logout, there is no active-tracker check here.
     */
    override fun logout() = user.localLogout()
}
