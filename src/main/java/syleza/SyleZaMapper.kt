/*
 * Builds a SyleZaUiModel from an Announcement and an optional Uri, using the announcement link's
 * label as the button text, or null when there is no link.
 */
package syleza

import android.net.Uri
import com.zalririx.common.domain.model.Announcement

class SyleZaMapper {
    fun map(
        data: Announcement,
        uri: Uri?
    ) = SyleZaUiModel(
        data.title,
        data.description,
        data.link?.label,
        uri
    )
}
