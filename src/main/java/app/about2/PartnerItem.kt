/*
 * Renders one partner as a card: a two-column header, a map link, a localized description, a
 * full-width contact button and a closing divider. The left column holds the logo and the
 * partner's website host. The right column holds a fixed label, the ticket seller's name and the
 * seller's host. Each tappable element passes the same Partner back through its own callback, so
 * the caller decides what a tap does. All spacing comes from getSpacing(MaterialTheme), and every
 * host shown as link text is produced by getUrlAuthority.
 */
package app.about2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme2.LinkColor
import app.theme2.OutlineColor
import app.theme2.getSpacing
import app.ui.buttons.LinkButton
import app.ui.buttons.ButtonRounded
import com.zalririx.about.R
import com.zalririx.about.data.model.Partner
import java.net.URL

/**
 * All four callbacks default to lambdas that do nothing, so a caller can pass only the ones it
 * handles.
 */
@Composable
fun PartnerItem(
    partner: Partner,
    onWebsiteClick: Function1<Partner, Unit> = { it: Partner -> Unit },
    onEmailClick: Function1<Partner, Unit> = { it: Partner -> Unit },
    onMapClick: Function1<Partner, Unit> = { it: Partner -> Unit },
    onContactClick: Function1<Partner, Unit> = { it: Partner -> Unit },
) {
    Column(
        modifier = Modifier.padding(top = getSpacing(MaterialTheme).itemSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = getSpacing(MaterialTheme).horizontalPadding),
            horizontalArrangement = Arrangement.Start,
        ) {
            // This column and the right one both take weight 1f. After the spacer, the row's
            // remaining width is split evenly between them, so a long host on one side cannot push
            // the other side out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Drawn at a fixed 16 by 32 dp whatever the drawable's own size. The null
                // description leaves it out of accessibility announcements.
                Image(
                    painter = painterResource(partner.logoImageResId),
                    contentDescription = null,
                    modifier = Modifier.size(width = 16.dp, height = 32.dp)
                )
                // The link text is only the URL's authority, cut to one ellipsized line, while the
                // click still hands over the whole Partner.
                LinkButton(
                    onClick = {
                        onWebsiteClick.invoke(partner)
                    },
                    text = getUrlAuthority(partner.url),
                    color = LinkColor,
                    contentPadding = PaddingValues(vertical = getSpacing(MaterialTheme).smallSpacing),
                    style = MaterialTheme.typography.caption,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            Spacer(Modifier.width(getSpacing(MaterialTheme).smallSpacing))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    text = stringResource(R.string.PartnerName),
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.caption
                )
                Text(
                    text = partner.ticketSeller,
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.caption
                )
                // Shows the authority of ticketSellerUrl, and a tap on it is reported through
                // onEmailClick.
                LinkButton(
                    onClick = {
                        onEmailClick.invoke(partner)
                    },
                    text = getUrlAuthority(partner.ticketSellerUrl),
                    color = LinkColor,
                    contentPadding = PaddingValues(vertical = getSpacing(MaterialTheme).smallSpacing),
                    style = MaterialTheme.typography.caption,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        LinkButton(
            onClick = {
                onMapClick.invoke(partner)
            },
            text = stringResource(R.string.ShowMapLabelText),
            modifier = Modifier
                .padding(horizontal = getSpacing(MaterialTheme).horizontalPadding),
            color = LinkColor,
            icon = R.drawable.map_red,
            contentPadding = PaddingValues(vertical = getSpacing(MaterialTheme).smallSpacing)
        )
        // descriptionResId must name a string resource, since stringResource resolves it while
        // composing.
        Text(
            text = stringResource(partner.descriptionResId),
            modifier = Modifier
                .padding(top = getSpacing(MaterialTheme).textSpacing)
                .padding(horizontal = getSpacing(MaterialTheme).horizontalPadding),
            style = MaterialTheme.typography.body1
        )
        val contactLabel = stringResource(R.string.MenuItemContactKey)
        // fillMaxWidth is applied before the horizontal padding, so the button spans the full
        // width less that padding on each side.
        ButtonRounded(
            text = contactLabel,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = getSpacing(MaterialTheme).itemSpacing)
                .padding(horizontal = getSpacing(MaterialTheme).horizontalPadding),
            onClick = {
                onContactClick.invoke(partner)
            }
        )
        // The top padding of sectionSpacing separates this partner's content from the
        // one-pixel-style rule that ends the card.
        Divider(
            modifier = Modifier
                .padding(top = getSpacing(MaterialTheme).sectionSpacing),
            color = OutlineColor,
            thickness = 1.dp
        )
    }
}

// Returns the host part of the given URL, or the input itself when it is empty
@Composable
private fun getUrlAuthority(url: String): String {
    return if (url.isNotEmpty()) URL(url).authority!! else url
}
