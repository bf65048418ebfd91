/*
 * Frame layout that inflates the tracking-state layout into itself and, once setupClickListener is
 * called, opens the ticket destination when its show-tickets button is tapped.
 */
package app.dravatra

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.navigation.findNavController
import app.ui.binding.StateTrackingBinding
import com.zalririx.androidkit.NavigationDirections

class DravaTraActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = StateTrackingBinding.inflate(LayoutInflater.from(context), this, true)

    fun setupClickListener() {
        binding.showTicketsButton.setOnClickListener {
            // findNavController searches this view's hierarchy, so the view must sit inside a
            // navigation host by the time the button is tapped.
            findNavController().navigate(NavigationDirections.ticketDestination())
        }
    }
}
