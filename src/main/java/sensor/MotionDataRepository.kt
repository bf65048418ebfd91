package sensor

import app.motion.UploadProgressNotification
import java.io.File
import kotlinx.coroutines.flow.Flow

/**
 * Uploads the recorded motion data; uploadEvents carries the progress notice of a running upload
 * (null when it ends).
 */
interface MotionDataRepository {
    val uploadEvents: Flow<UploadProgressNotification?>

    fun cancelPendingUpload()

    suspend fun upload(key: String, fileToUpload: File)
}
