/*
 * Paging factory that hands out the single data source it was given: each create() posts that
 * instance to a private LiveData and returns it, rather than building a new one.
 */
package app.credit.paging

import androidx.paging.DataSource
import androidx.lifecycle.MutableLiveData
import com.zalririx.common.sdk.domain.model.creditHistory.CreditItem
import com.zalririx.sdk.api.domains.Page

class CreditItemsDataSourceFactory(val dataSource: CreditItemsPagedDataSource) : DataSource.Factory<Page, CreditItem>() {

    private val sourceLiveData = MutableLiveData<CreditItemsPagedDataSource>()

    override fun create(): DataSource<Page, CreditItem> {
        sourceLiveData.postValue(dataSource)
        return dataSource
    }
}
