/*
 * Frame layout that inflates the DravaTra state layout and, once bind is called, pushes each new
 * model from the view model's uiState into the binding.
 */
package app.dravatra

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.StateDravaTraBinding

class DravaTraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = StateDravaTraBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(lifecycleOwner: LifecycleOwner, viewModel: DravaTraViewModel) {
        // Observation ends when lifecycleOwner is destroyed; each call to bind adds another
        // observer.
        viewModel.uiState.observe(lifecycleOwner) { binding.setViewModel(it) }
    }
}
