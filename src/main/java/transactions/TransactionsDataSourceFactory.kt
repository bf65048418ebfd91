/*
 * Gives the paging library the single TransactionsPagedDataSource passed in, returning that same
 * instance from every create call.
 */
package transactions

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.zalririx.androidkit.sdk.domain.InvoiceTransactionData
import com.zalririx.sdk.api.domains.Page

class TransactionsDataSourceFactory(
    val transactionsPagedDataSource: TransactionsPagedDataSource
) : DataSource.Factory<Page, InvoiceTransactionData>() {

    private val networkState = MutableLiveData<TransactionsPagedDataSource>()

    override fun create(): DataSource<Page, InvoiceTransactionData> {
        // Posts the source to networkState asynchronously before handing it back.
        networkState.postValue(transactionsPagedDataSource)
        return transactionsPagedDataSource
    }

}
