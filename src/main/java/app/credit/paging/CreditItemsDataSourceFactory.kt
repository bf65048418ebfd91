package app.credit.paging

import O1.e_2
import androidx.lifecycle.MutableLiveData
import com.zalririx.sdk.api.domains.Page

class CreditItemsDataSourceFactory(val dataSource: CreditItemsPagedDataSource) : e_2.c_2<Page, CreditItem>() {

    private val sourceLiveData = MutableLiveData<CreditItemsPagedDataSource>()

    /**
     * Every call returns the same dataSource instance, after first passing it to sourceLiveData.
     */
    override fun b(): e_2<Page, CreditItem> {
        sourceLiveData.n(dataSource)
        return dataSource
    }
}
