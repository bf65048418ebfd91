/*
 * Checks the application as the Robolectric runner starts it. The tracking service's notification
 * is the instance the application holds, and WorkManager logs at INFO by default or at DEBUG while
 * the system property zalririx.debug is "true". The in-memory key store is installed once, before
 * any test of the class.
 */
package com.zalririx.android

import android.util.Log
import com.zalririx.sdk.internal.InMemoryAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start: the application builds the component, injects itself and configures WorkManager. */
@RunWith(RobolectricTestRunner::class)
class ZalririxApplicationTest {

    /**
     * A getter, so each read casts whatever application the runner built for the current test; a
     * different application class fails here with a ClassCastException.
     */
    private val application get() = RuntimeEnvironment.getApplication() as ZalririxApplication

    companion object {
        /** The SDK the component builds keeps its preferences under the device key store. */
        @JvmStatic
        @BeforeClass
        fun deviceKeyStore() {
            InMemoryAndroidKeyStore.install()
        }
    }

    @Test
    fun startInjectsTheTrackingNotification() {
        // assertSame compares identity, so an equal but newly built notification would fail.
        assertSame(application.zalririxNotification, application.createServiceNotification())
        assertEquals(Log.INFO, application.workManagerConfiguration.minimumLoggingLevel)
    }

    @Test
    fun debugBuildsLogWorkManagerAtDebug() {
        // The property is set before the configuration is read, so this assertion passes only if
        // the configuration reads the property at each access.
        System.setProperty("zalririx.debug", "true")
        try {
            assertEquals(Log.DEBUG, application.workManagerConfiguration.minimumLoggingLevel)
        } finally {
            // Cleared in finally, so a failed assertion does not leave DEBUG logging on for later
            // tests in the same JVM.
            System.clearProperty("zalririx.debug")
        }
    }
}
