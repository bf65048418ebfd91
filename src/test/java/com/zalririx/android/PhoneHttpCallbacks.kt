package com.zalririx.android

import android.os.Looper
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * The host's set-up of every Robolectric sandbox (the start's and the tests'; registered in
 * META-INF/services): Retrofit hands an enqueued call's callback to the main thread, as on a phone.
 * Retrofit's platform decides that once, when it is first made, from the java.vm.name property
 * ("Dalvik" on a phone); it is made here, in the sandbox's class loader, with that property set only
 * meanwhile, so that nothing else (OkHttp's platform reads it too) takes the JVM for a phone.
 */
class PhoneHttpCallbacks : TestEnvironmentLifecyclePlugin {
    private var made = false

    override fun onSetupApplicationState() {
        if (made) return
        made = true
        // the main looper that the callbacks go to (Robolectric prepares it on this thread just after, if not yet)
        if (Looper.getMainLooper() == null) Looper.prepareMainLooper()
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            Class.forName("retrofit2.Platform")
        } finally {
            System.setProperty("java.vm.name", vm)
        }
    }
}
