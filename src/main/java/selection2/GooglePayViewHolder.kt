/*
 * Holds a Google Pay row and turns a tap on its button into running that row's selection action.
 */
package selection2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.datatrans.payment.R

class GooglePayViewHolder(adapter: SelectionAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val textTop: View = view.findViewById(R.id.pay_with_google_pay_text_top)
    val textBottom: View = view.findViewById(R.id.pay_with_google_pay_text_bottom)

    init {
        view.findViewById<View>(R.id.pay_with_google_pay_button).setOnClickListener { onPayClicked(adapter, this, it) }
    }

    private companion object {
        private fun onPayClicked(adapter: SelectionAdapter, holder: GooglePayViewHolder, view: View) {
            PayWithSavedMethodAction(adapter, holder).apply {
                // compareAndSet lets through only the tap that flips the flag from false to true.
                // Later taps are ignored until BaseSelectionFragment.onResume resets it.
                if (ClickGuard.isClicking.compareAndSet(false, true)) {
                    this()
                }
            }
        }
    }
}
