/*
 * Returns every installment option for any constraint, null included. It turns a chosen option
 * into text with InstallmentTextFormatter and the given context.
 */
package ui.installment

import android.content.Context
import android.widget.Filter
import card.validation.InstallmentTextFormatter

/**
 * A filter which always provides all the installment options, regardless of the constraint.
 *
 * @param installmentOptions - all installment options.
 */
internal class InstallmentFilter(
    private val context: Context,
    private val installmentOptions: MutableList<InstallmentModel>,
) : Filter() {

    override fun convertResultToString(resultValue: Any?): CharSequence {
        // A null result, or any value that is not an InstallmentModel, gives an empty string.
        val installmentModel = resultValue as? InstallmentModel
        return installmentModel?.let { InstallmentTextFormatter.format(context, it) } ?: ""
    }

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        return FilterResults().apply {
            this.values = installmentOptions
            this.count = installmentOptions.size
        }
    }

    /**
     * Results are not pushed back to the adapter; what it shows comes from its own list, set
     * through setItems.
     */
    override fun publishResults(constraint: CharSequence?, results: FilterResults?) = Unit
}
