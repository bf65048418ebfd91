package app.feed.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalririx.appfeed.domain.model.FeedItemId
import com.zalririx.appfeed.ui.model.AppFeedItemUiModel

/**
 * The feed's messages, one row each, in the order given; a tap reports the message's id.
 */
@Composable
internal fun AppFeedList(
    feedItems: List<AppFeedItemUiModel>,
    onMessageClicked: (FeedItemId) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(modifier = modifier) {
        items(feedItems, key = { it.id.value }) { item ->
            AppFeedItem(model = item, onFeedItemClicked = onMessageClicked)
        }
    }
}
