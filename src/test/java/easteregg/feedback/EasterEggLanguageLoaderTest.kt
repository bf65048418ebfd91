package easteregg.feedback

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The easter egg page is shown in de, en or fr; other languages fall back to en. */
class EasterEggLanguageLoaderTest {

    private fun repository(language: Result<String>) = object : UserRepository {
        override suspend fun fetchStatistics(): Result<Double> = Result.success(0.0)
        override suspend fun fetchLanguage(): Result<String> = language
    }

    @Test
    fun supportedLanguageIsKeptAndOthersFallBackToEnglish() = runBlocking {
        assertEquals("fr", EasterEggLanguageLoader(repository(Result.success("fr"))).loadLanguage().getOrThrow().shortCode)
        assertEquals("en", EasterEggLanguageLoader(repository(Result.success("it"))).loadLanguage().getOrThrow().shortCode)
    }

    @Test
    fun failedLookupStaysAFailure() = runBlocking {
        val result = EasterEggLanguageLoader(repository(Result.failure(IllegalStateException("offline")))).loadLanguage()

        assertTrue(result.exceptionOrNull() is IllegalStateException)
    }
}
