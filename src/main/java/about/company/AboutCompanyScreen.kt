/*
 * Lays out a scrolling About page. A stateful entry point takes a fixed UI model and a tracked
 * website URL from a Hilt-provided view model and hands them to a stateless overload that draws
 * everything. That overload shows an optional logo that reports long presses to the caller, a main
 * paragraph, a header and description for each section, the company name, and links to a map and
 * the website. All visible text comes from string resources resolved during composition.
 */
package about.company

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.zalririx.about.R
import com.zalririx.about.ui.model.AboutCompanyUiModel
import app.text.toEmailInsideText
import linktext.LinkText
import linktext.TextWithEmail
import app.theme2.spacing

@Composable
fun AboutCompanyScreen(
    onLongPressImage: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: AboutCompanyViewModel = hiltViewModel(),
) {
    // Builds the website URL again on every recomposition by passing the resource string through
    // the view model's UTM builder.
    AboutCompanyScreen(
        state = viewModel.uiModel,
        modifier = modifier,
        onLongPressImage = onLongPressImage,
        websiteUrl = viewModel.buildUtmUrl(stringResource(R.string.CompanyWebsiteUrl)),
    )
}

/**
 * Draws only from its arguments and keeps no state except the scroll position.
 */
@Composable
fun AboutCompanyScreen(
    state: AboutCompanyUiModel,
    onLongPressImage: () -> Unit,
    websiteUrl: String,
    modifier: Modifier = Modifier,
) {
    // Scroll is applied before padding, so the padding sits inside the scrolling area and moves
    // with the content.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(MaterialTheme.spacing.large),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null logo resource skips the image, and the long-press gesture with it.
        state.logoRes?.let { logoRes ->
            Image(
                painter = painterResource(logoRes),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(MaterialTheme.spacing.large)
                    .pointerInput(Unit) {
                        // Only long presses are handled, so plain taps on the logo do nothing.
                        detectTapGestures(onLongPress = { onLongPressImage() })
                    },
            )
        }
        Text(
            text = stringResource(state.mainTextRes),
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.padding(bottom = MaterialTheme.spacing.medium),
        )

        // Sections are drawn in list order, each as a header and then a description whose text
        // goes through toEmailInsideText before TextWithEmail draws it.
        state.secondarySections.forEach { section ->
            Text(
                text = stringResource(section.headerRes),
                style = MaterialTheme.typography.displaySmall,
            )

            TextWithEmail(
                toEmailInsideText(stringResource(section.descriptionRes)),
                textStyle = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(bottom = MaterialTheme.spacing.medium),
            )
        }

        Text(
            text = stringResource(R.string.CompanyName),
            style = MaterialTheme.typography.displaySmall,
        )
        SelectionContainer {
            Spacer(modifier = Modifier.height(MaterialTheme.spacing.small))
            Divider()
        }
        val geoAddress = stringResource(R.string.CompanyGeoAddress)
        // An empty address string leaves out the map link. Otherwise the geo URI's query asks a
        // maps app to search for the address rather than show fixed coordinates.
        if (geoAddress.isNotEmpty()) {
            LinkText(
                title = stringResource(R.string.ShowMapLabelText),
                linkToOpen = "geo:0,0?q=$geoAddress",
            )
        }
        // The visible label and the opened URL differ: the link opens the UTM-tagged URL built by
        // the view model.
        LinkText(stringResource(R.string.CompanyWebsiteDisplay), websiteUrl)
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.small))
    }
}
