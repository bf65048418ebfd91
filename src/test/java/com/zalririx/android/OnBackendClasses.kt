package com.zalririx.android

import org.junit.AfterClass
import org.junit.BeforeClass

/**
 * A job test class on the app's screens ([app]: a backend stand-in of the class's own, a new one for each class),
 * started before its tests and stopped after them (JUnit runs these for each subclass).
 */
abstract class WithScreensOnBackend {
    companion object {
        internal lateinit var app: ScreensOnBackend
            private set

        @JvmStatic
        @BeforeClass
        fun startScreensOnBackend() {
            app = ScreensOnBackend().also { it.start() }
        }

        @JvmStatic
        @AfterClass
        fun stopScreensOnBackend() = app.stop()
    }
}

/**
 * A job test class of the travel jobs ([traveller]: a backend stand-in of the class's own, a new one for each class),
 * started before its tests and stopped after them (JUnit runs these for each subclass).
 */
abstract class WithTravellerOnBackend {
    companion object {
        internal lateinit var traveller: TravellerOnBackend
            private set

        @JvmStatic
        @BeforeClass
        fun startTravellerOnBackend() {
            traveller = TravellerOnBackend().also { it.start() }
        }

        @JvmStatic
        @AfterClass
        fun stopTravellerOnBackend() = traveller.stop()
    }
}
