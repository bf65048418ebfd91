/*
 * Compose helpers that show text containing one underlined link in the theme's primary colour and
 * open that link through the platform URI handler when the text is clicked. LinkText,
 * TextWithEmail and TextWithLink each build an AnnotatedString whose link span carries a string
 * annotation under a tag: the title, the e-mail address or the display string. Each then passes
 * that string and the same tag to ClickableTextWithOpenAction, which looks up the annotation on
 * click. If the tag passed differs from the one attached, the click opens nothing.
 */
package linktext

import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import app.text.isHardKeyboardHidden
import app.theme2.componentDimensions
import app.theme2.componentShapes
import ui.accessibility.accessibleBorder
import com.zalririx.common.ui.compose.model.EmailInsideText

/**
 * Shows [text] and, on click, opens the first string annotation tagged with [title].
 * While focused, a border is drawn around the text if [isHardKeyboardHidden] holds.
 */
@Composable
private fun ClickableTextWithOpenAction(
    text: AnnotatedString,
    title: String,
    modifier: Modifier,
    style: TextStyle = TextStyle.Default
) {
    val resources = LocalContext.current.resources
    val hardKeyboardHidden = resources.isHardKeyboardHidden()
    val uriHandler = LocalUriHandler.current
    val componentDimensions = MaterialTheme.componentDimensions
    val borderWidth = componentDimensions.focusBorderWidth
    // Holds the focus state reported by onFocusChanged below, not the touch state, so the border
    // follows keyboard focus.
    var pressed by remember { mutableStateOf(false) }
    val focusBorderModifier = if (pressed && hardKeyboardHidden) {
        Modifier.accessibleBorder(
            MaterialTheme.componentShapes.focusBorderShape,
            borderWidth
        )
    } else {
        Modifier
    }
    val decoratedModifier = modifier.then(focusBorderModifier)
    val focusModifier = decoratedModifier.onFocusChanged { pressed = it.isFocused }
    Text(
        text = text,
        modifier = focusModifier.clickable {
            // The whole Text is clickable, not just the linked span: a click anywhere opens the
            // first annotation tagged with title, and does nothing if no annotation has that tag.
            text.getStringAnnotations(title, 0, text.length).firstOrNull()?.let { uriHandler.openUri(it.item) }
        },
        style = style
    )
}

@Composable
fun LinkText(
    title: String,
    linkToOpen: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = MaterialTheme.typography.bodyLarge
) {
    val annotatedText = buildAnnotatedString {
        // The annotation's tag is the title and its item is the URI to open; it covers only the
        // characters appended before pop().
        pushStringAnnotation(title, linkToOpen)
        withStyle(
            SpanStyle(
                color = MaterialTheme.colorScheme.primary,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(title)
        }
        pop()
    }
    ClickableTextWithOpenAction(annotatedText, title, modifier, textStyle)
}

/** Appends the text before the e-mail address and the address itself as an underlined "mailto:" link. */
@Composable
private fun SetEmailsLinkStyle(builder: AnnotatedString.Builder, text: String, other: EmailInsideText) {
    // take clamps to the string's length, so a startPointer past the end copies the whole text.
    builder.append(text.take(other.startPointer))
    if (other.emailAddress != null) {
        builder.pushStringAnnotation(other.emailAddress, "mailto:" + other.emailAddress)
        builder.withStyle(
            SpanStyle(
                color = MaterialTheme.colorScheme.primary,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(other.emailAddress)
        }
        builder.pop()
    } else {
        builder.append(text.substring(other.startPointer))
    }
}

@Composable
fun TextWithEmail(
    emailInText: EmailInsideText,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = MaterialTheme.typography.bodyLarge
) {
    val annotatedText = buildAnnotatedString {
        if (emailInText.emailAddress != null) {
            SetEmailsLinkStyle(this, emailInText.inputText, emailInText)
            append(emailInText.inputText.drop(emailInText.endPointer))
        } else {
            append(emailInText.inputText)
        }
    }
    if (emailInText.emailAddress != null) {
        // The tag is the address itself, matching the annotation pushed in SetEmailsLinkStyle, so
        // a click opens its "mailto:" URI.
        ClickableTextWithOpenAction(annotatedText, emailInText.emailAddress, modifier, textStyle)
    } else {
        Text(text = annotatedText, modifier = modifier, style = textStyle)
    }
}

@Composable
fun TextWithLink(
    text: String,
    uri: String,
    displayString: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = MaterialTheme.typography.bodyLarge
) {
    // Only the first occurrence is linked. For example, text "See terms here" with displayString
    // "terms" gives indexOf 4 and end 9.
    val indexOf = text.indexOf(displayString)
    if (indexOf == -1) {
        // If displayString is not found, the text is shown without any click handling.
        Text(text = text, modifier = modifier, style = textStyle)
    } else {
        val builtText = buildAnnotatedString {
            val end = displayString.length + indexOf
            append(text.substring(0, indexOf))
            withStyle(
                SpanStyle(
                    color = MaterialTheme.colorScheme.primary,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append(displayString)
                // The range indexOf..end is absolute in the built string and lines up with
                // displayString, because exactly indexOf characters were appended before it.
                addStringAnnotation(displayString, uri, indexOf, end)
            }
            append(text.substring(end))
        }
        ClickableTextWithOpenAction(builtText, displayString, modifier, textStyle)
    }
}
