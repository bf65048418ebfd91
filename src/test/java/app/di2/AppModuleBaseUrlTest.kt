package app.di2

import org.junit.Assert.assertEquals
import org.junit.Test

/** The app's Retrofit services go to the base URL that runs and tests set (the backend stand-in). */
class AppModuleBaseUrlTest {

    @Test
    fun servicesUseTheConfiguredBaseUrl() {
        System.setProperty("zalririx.apiBaseUrl", "http://127.0.0.1:8080/")
        try {
            assertEquals("http://127.0.0.1:8080/", AppModule().getBaseUrl())
        } finally {
            System.clearProperty("zalririx.apiBaseUrl")
        }
    }
}
