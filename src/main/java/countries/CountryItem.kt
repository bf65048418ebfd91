package countries

import app.list.adapter.ListItemModel
import com.zalririx.androidkit.R
import com.zalririx.common.domain.model.Country

/**
 * A row of the country code list (item_country): a tap on it hands its country to onSelected.
 */
class CountryItem(country: Country, onSelected: (Country) -> Unit) :
    ListItemModel(country, R.layout.item_country, { onSelected(it as Country) })
