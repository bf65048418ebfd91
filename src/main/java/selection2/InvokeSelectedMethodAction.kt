/*
 * Runs the adapter's moreItemsAction, which must be non-null when invoked.
 */
package selection2

class InvokeSelectedMethodAction(val adapter: SelectionAdapter) : () -> Unit {
    override fun invoke() {
        adapter.moreItemsAction!!()
    }
}
