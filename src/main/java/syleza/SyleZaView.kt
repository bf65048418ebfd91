package syleza

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zalririx.androidkit.travel.model.CommunityImagesUiModel
import app.ui.binding.StateReadyBinding
import app.ui.ext.loadCommunityImage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

/**
 * Shows the community logo and, if present, a community announcement whose button
 * emits the announcement link as a navigation event.
 */
class SyleZaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Button clicks are emitted as navigation events instead of being handled by the view
    private val navigationEvents = MutableStateFlow<Uri?>(null)

    // Resets the pending navigation event by emitting null
    fun emitNavigationEvent(): Boolean {
        // Resetting to null matters because StateFlow skips values equal to the current one;
        // without it, a second click on the same link emits nothing. tryEmit on MutableStateFlow
        // always returns true.
        return navigationEvents.tryEmit(null)
    }

    /**
     * Starts at null and replays the latest value to each new collector, so collectors see null
     * between events.
     */
    val syleZaNavigationEvents: StateFlow<Uri?> = navigationEvents.asStateFlow()

    private val binding =
        StateReadyBinding.inflate(LayoutInflater.from(context), this, true)

    fun render(imageUiModel: CommunityImagesUiModel) {
        Timber.d("Update community image: ${imageUiModel.communityDrawableModel.url}")

        binding.stateReadyLogo.loadCommunityImage(imageUiModel.communityDrawableModel)
        imageUiModel.syleZa?.let {
            binding.syleZa.root.visibility = View.VISIBLE

            binding.syleZa.titleText.text = it.title
            binding.syleZa.descriptionText.text = it.message
            binding.syleZa.actionButton.visibility =
                if (it.buttonAnnouncementLink != null) View.VISIBLE else View.GONE
            binding.syleZa.actionButton.text = it.buttonText
            // Replaces any earlier listener, so a click always sends the link of the most recently
            // rendered announcement.
            binding.syleZa.actionButton.setOnClickListener { view -> onButtonClick(it, view) }
        } ?: run { binding.syleZa.root.visibility = View.GONE }
    }

    private fun onButtonClick(announcement: SyleZaUiModel, view: View) {
        navigationEvents.tryEmit(announcement.buttonAnnouncementLink)
    }
}
