package com.zalririx.sdk.internal

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.services.User

internal class SessionImpl(private val user: User) : Session {
    override fun getUser(): User = user

    /**
     * Unlike ZalririxSdkImpl.logout, there is no active-tracker check here.
     */
    override fun logout() = getUser().localLogout()
}
