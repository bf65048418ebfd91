package app.feed.ui

import ui.accessibility.accessibleBorder as focusedBorder
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.zalririx.appfeed.R
import com.zalririx.appfeed.domain.model.FeedItemId
import com.zalririx.appfeed.ui.model.AppFeedItemUiModel
import app.text.isHardKeyboardHidden
import app.theme2.ColorPalette
import app.theme2.componentDimensions
import app.theme2.componentShapes
import app.theme2.spacing

@Composable
internal fun AppFeedItem(
    model: AppFeedItemUiModel,
    onFeedItemClicked: (FeedItemId) -> Unit,
    modifier: Modifier = Modifier,
    hardKeyboardHidden: Boolean = LocalContext.current.resources.isHardKeyboardHidden(),
    borderWidth: Dp = MaterialTheme.componentDimensions.borderWidth,
) {
    var highlighted by remember { mutableStateOf(false) }
    val shape = MaterialTheme.componentShapes.border
    val accessibilityHint =
        if (!model.isRead) stringResource(id = R.string.AccessibilityAppFeedNewMessageHint) else ""

    Row(
        modifier =
            modifier
                .clip(shape)
                .background(ColorPalette.onErrorColor)
                .onFocusChanged { highlighted = it.isFocused }
                .accessibleBorder(highlighted, hardKeyboardHidden, borderWidth, shape)
                .clickable { onFeedItemClicked(model.id) }
                .padding(
                    horizontal = MaterialTheme.spacing.horizontalPadding,
                    vertical = MaterialTheme.spacing.verticalPadding,
                ).fillMaxWidth()
                .drawBehind {
                    // Draw a "new message" dot in the top end corner if unread
                    if (!model.isRead) {
                        drawCircle(
                            color = ColorPalette.surfaceColor,
                            radius = 6.dp.toPx(),
                            center = Offset(x = size.width - 6.dp.toPx(), y = 6.dp.toPx()),
                        )
                    }
                }.semantics { contentDescription = accessibilityHint },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        model.imageUrl?.let { url ->
            AsyncImage(
                model =
                    ImageRequest
                        .Builder(LocalContext.current)
                        .data(url)
                        .decoderFactory(SvgDecoder.Factory())
                        .build(),
                contentDescription = null,
                modifier =
                    Modifier
                        .padding(end = MaterialTheme.spacing.verticalPadding)
                        .size(38.dp)
                        .background(ColorPalette.iconBackgroundColor, CircleShape)
                        .padding(horizontal = MaterialTheme.spacing.horizontalPadding),
                contentScale = ContentScale.Crop,
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Title
            Text(
                text = model.header,
                modifier = Modifier.padding(bottom = MaterialTheme.spacing.bottomPadding),
                style = MaterialTheme.typography.titleLarge,
            )
            // Message body
            Text(
                text = model.body,
                modifier = Modifier.padding(bottom = MaterialTheme.spacing.bottomPadding),
                style = MaterialTheme.typography.bodySmall,
            )
            // Relative time
            Text(
                text = model.relativeSinceTime,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

// Adds the focus border only while the item is focused and the keyboard condition holds
@Composable
private fun Modifier.accessibleBorder(
    isFocused: Boolean,
    hardKeyboardHidden: Boolean,
    borderWidth: Dp,
    shape: Shape,
): Modifier = then(if (isFocused && hardKeyboardHidden) Modifier.focusedBorder(shape, borderWidth) else Modifier)
