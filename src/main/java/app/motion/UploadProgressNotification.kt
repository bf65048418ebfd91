/*
 * Shows an info message while motion data is uploading. Its action carries the cancel label and
 * runs the callback given to the constructor.
 */
package app.motion

import com.zalririx.motiondata.R
import app.error2.InfoMessage
import app.error2.ErrorDetail

class UploadProgressNotification(private val cancelUploadCallback: () -> Unit) : InfoMessage() {
    override val messageRes = R.string.motion_data_upload_in_progress

    /**
     * Each read builds a new action object.
     */
    override val action: ErrorDetail
        get() = CancelUploadAction()

    private inner class CancelUploadAction : ErrorDetail() {
        override val labelRes = R.string.motion_data_upload_cancel

        override fun run() {
            cancelUploadCallback.invoke()
        }
    }
}
