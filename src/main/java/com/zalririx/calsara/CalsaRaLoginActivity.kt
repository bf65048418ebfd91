/*
 * Builds a login client for the CalsaRa service when the activity is created, then launches a
 * login coroutine in this activity's lifecycle scope. Client setup runs first in onCreate, so the
 * coroutine starts only after the factory and settings exist.
 */
package com.zalririx.calsara

import android.os.Bundle
import ch.sbb.spc.ClientFactory
import ch.sbb.spc.Environment
import ch.sbb.spc.Settings
import unnamed.BaseActivity
import unnamed.CoroutineBuilders
import unnamed.LifecycleScopes
import unnamed.LoginCoroutine
import unnamed.ResultRegistry

/**
 * Sets up the CalsaRa login client, then starts the login flow in a coroutine.
 */
class CalsaRaLoginActivity : BaseActivity() {

    val resultRegistry = ResultRegistry(15.toByte())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val clientFactory = ClientFactory(this)
        clientFactory.initializeActivityResult(this)
        val settings = Settings(
            "YOUR_CLIENT_ID",
            "transitapp",
            "transitapp://oauth/callback",
            Environment.PRODUCTION
        )
        // The returned login client is not kept in a field.
        clientFactory.createLoginClient(settings)

        CoroutineBuilders.launch(
            LifecycleScopes.lifecycleScope(this),
            null,
            null,
            LoginCoroutine(this, null),
            3
        )
    }
}
