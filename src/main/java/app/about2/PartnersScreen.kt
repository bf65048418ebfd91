/*
 * Renders the partner list in one full-screen lazy column. PartnersScreen hosts the LazyColumn and
 * hands its content to partnerItems, which emits one PartnerItem row for each entry of
 * uiModel.partners. The four click callbacks are passed unchanged to every row, and each row calls
 * them with its own Partner.
 */
package app.about2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalririx.about.data.model.Partner

@Composable
fun PartnersScreen(
    uiModel: PartnersUiModel,
    onCommunityWebsiteClicked: (Partner) -> Unit,
    onTicketSellerWebsiteClicked: (Partner) -> Unit,
    onDisplayMapClicked: (Partner) -> Unit,
    onContactClicked: (Partner) -> Unit,
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        partnerItems(
            uiModel,
            onCommunityWebsiteClicked,
            onTicketSellerWebsiteClicked,
            onDisplayMapClicked,
            onContactClicked,
        )
    }
}

private fun LazyListScope.partnerItems(
    uiModel: PartnersUiModel,
    onCommunityWebsiteClicked: (Partner) -> Unit,
    onTicketSellerWebsiteClicked: (Partner) -> Unit,
    onDisplayMapClicked: (Partner) -> Unit,
    onContactClicked: (Partner) -> Unit
) {
    items(uiModel.partners) {
        PartnerItem(
            it,
            onCommunityWebsiteClicked,
            onTicketSellerWebsiteClicked,
            onDisplayMapClicked,
            onContactClicked
        )
    }

    // Emitted after the last partner, so the list always ends with 96 dp of scrollable blank
    // space, even when partners is empty.
    item {
        Spacer(modifier = Modifier.height(96.dp))
    }
}
