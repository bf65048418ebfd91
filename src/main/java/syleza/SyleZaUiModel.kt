package syleza

import android.net.Uri
import com.zalririx.common.ui.model.UiModel

/**
 * View data for the SyleZaView
 */
data class SyleZaUiModel(
    val title: String?,
    val message: String?,
    val buttonText: String?,
    val buttonAnnouncementLink: Uri?
) : UiModel
