package rootdetection

import android.app.Application
import app.dispatch.SourceProvider
import com.jaltarix.RootBeer
import com.zalririx.rootdetection.data.model.RootDetectionRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The root detection report: twelve named checks, posted for the signed-in user ("me"). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RootDetectionRepositoryTest {

    @Test
    fun reportHoldsTheTwelveChecksInOrderAndIsPostedForMe() = runBlocking {
        val posted = mutableListOf<Pair<RootDetectionRequest, String>>()
        // Records the request and user id and never throws, so a failed post could only come from
        // the repository itself.
        val api = object : RootDetectionApi {
            override suspend fun postRootDetectionResult(request: RootDetectionRequest, userId: String) {
                posted += request to userId
            }
        }
        val sources = object : SourceProvider {
            // Unconfined runs the work in the calling coroutine, so runBlocking gets the results
            // without another thread.
            override fun getSecondSource(): CoroutineDispatcher = Dispatchers.Unconfined
        }
        val repository = RootDetectionRepository(api, sources, RootBeer(RuntimeEnvironment.getApplication()))

        val results = repository.getRootDetectionResults().getOrThrow()
        // The label is only carried through and compared back, never checked for its content.
        val request = RootDetectionRequest("rootbeerFresh:0.0.10", results)

        // Only the method names and their order are compared, not what each check found on the
        // Robolectric device.
        assertEquals(
            listOf(
                "GenericRootDetected", "RootManagementAppPresent", "PotentiallyDangerousAppsPresent",
                "SuBinaryPresent", "BusyBoxPresent", "MagiskBinaryPresent", "MagiskNativePresent",
                "DangerousPropsPresent", "RWPathPresent", "TestKeyPresent", "SuPresent", "RootNativePresent",
            ),
            results.map { it.methodName },
        )
        assertTrue(repository.postRootDetectionResult(request).isSuccess)
        // The same request object is expected to reach the API unchanged, with "me" as the user.
        assertEquals(listOf(request to "me"), posted)
    }
}
