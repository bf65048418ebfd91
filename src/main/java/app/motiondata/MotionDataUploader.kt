/*
 * Fetches an upload URL for a key, then sends the file there as a zip body, inside a job launched
 * on the provider's secondSource context. Starting a new upload cancels the previous job.
 * Collectors of uploadEvents get a notification with a cancel callback when a job starts, and null
 * when it ends in any way.
 */
package app.motiondata

import com.zalririx.motiondata.data.remote.MotionDataApiClient as ApiClient
import com.zalririx.motiondata.data.remote.MotionDataUploadClient as UploadClient
import app.dispatch.SourceProvider
import app.motion.UploadProgressNotification
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import sensor.MotionDataRepository
import java.io.File
import java.util.concurrent.CancellationException

/**
 * Uploads motion data to S3
 */
internal class MotionDataUploader(
    private val dispatcherProvider: SourceProvider,
    private val apiClient: ApiClient,
    private val uploadClient: UploadClient
) : MotionDataRepository {

    /**
     * With no replay or buffer, emit suspends until every current collector takes the value, and a
     * value emitted with no collectors is dropped.
     */
    private val events = MutableSharedFlow<UploadProgressNotification?>()
    private var job: Job? = null
    override val uploadEvents: Flow<UploadProgressNotification?> = events


    override fun cancelPendingUpload() {
        job?.let {
            Timber.i("MotionData: cancel existing job")
            it.cancel(CancellationException())
        }
    }

    fun buildZipRequestBody(file: File): RequestBody = file.asRequestBody(ZIP_MEDIA_TYPE.toMediaType())

    override suspend fun upload(key: String, fileToUpload: File) {
        withContext(dispatcherProvider.secondSource) {
            cancelPendingUpload()

            // Because withContext waits for its children, upload returns only after this job
            // completes, fails or is cancelled.
            job = launch {
                try {
                    events.emit(UploadProgressNotification(::cancelPendingUpload))

                    val s3FileUrl = apiClient.fetchUploadUrl(key).url

                    Timber.i("MotionData: Uploading to $s3FileUrl")

                    uploadClient.uploadMotionData(s3FileUrl, buildZipRequestBody(fileToUpload))

                    Timber.v("MotionData: uploaded to S3")
                } catch (exception: Throwable) {
                    Timber.e(exception, "MotionData: could not upload to S3")
                } finally {
                    // NonCancellable lets the closing null reach collectors even after a cancel,
                    // where a plain emit would throw at once.
                    withContext(NonCancellable) { events.emit(null) }
                }
            }
        }
    }

    companion object {
        private const val ZIP_MEDIA_TYPE = "application/zip"
    }
}
