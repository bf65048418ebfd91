/*
 * Runs the selection action of the adapter item at the holder's current position; that item must
 * be a BaseSelectionAction.
 */
package selection2

class PayWithSavedMethodAction(val adapter: SelectionAdapter, val holder: GooglePayViewHolder) : () -> Unit {
    override fun invoke() {
        (adapter.items[holder.adapterPosition] as BaseSelectionAction).selectionAction()
    }
}
