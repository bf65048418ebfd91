/*
 * Renders an About screen as a scrollable column of tappable menu rows, a version block and an
 * optional logout area. Each row and button only forwards its tap to a callback from the caller,
 * so navigation and logout are handled outside this code. The AboutUiModel decides which optional
 * rows and logout parts appear and whether logout is enabled. VersionText reads the installed
 * package's version name and code from the package manager and stacks them with the SDK versions
 * and app domain passed in.
 */
package app.about

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import android.content.pm.PackageInfo
import androidx.core.content.pm.PackageInfoCompat
import com.zalririx.about.R
import com.zalririx.about.ui.model.AboutUiModel
import com.zalririx.common.ui.compose.model.LabelActionUiModel
import labelitem.LabelActionItem
import app.theme2.primaryColor
import app.theme2.spacing
import app.ui.buttons.PrimaryButton

@Composable
fun AboutScreen(
    model: AboutUiModel,
    showPartners: () -> Unit,
    showCompanyZalririx: () -> Unit,
    showTermsAndConditions: () -> Unit,
    showDataProtection: () -> Unit,
    onLogout: () -> Unit,
    showOpenSourceLicenses: () -> Unit = {},
    showAccessibilityStatement: () -> Unit = {},
    onRevealAppDomainClick: () -> Unit
) {
    // The bottom padding comes after verticalScroll, so it belongs to the scrolled content and
    // lets the last item scroll clear of the bottom edge.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .background(color = MaterialTheme.colors.background)
            .fillMaxSize()
            .padding(bottom = MaterialTheme.spacing.bottom)
    ) {
        // The partners row is composed only while the model flag is set.
        if (model.isPartnerVisible) {
            LabelActionItem(
                model = LabelActionUiModel(
                    label = R.string.AboutMenuPartnersTitle,
                ),
                onClick = showPartners
            )
        }

        LabelActionItem(
            model = LabelActionUiModel(
                label = R.string.MenuItemAbout,
            ),
            onClick = showCompanyZalririx
        )

        LabelActionItem(
            model = LabelActionUiModel(
                label = R.string.AboutMenuGTCTitle,
            ),
            onClick = showTermsAndConditions
        )

        LabelActionItem(
            model = LabelActionUiModel(
                label = R.string.AboutMenuPrivacyPolicyTitle,
            ),
            onClick = showDataProtection
        )

        // This row is always shown, but its callback defaults to a no-op, so a caller that omits
        // it gets a row that does nothing when tapped.
        LabelActionItem(
            model = LabelActionUiModel(
                label = R.string.AboutMenuOpenSourceLicensesTitle,
            ),
            onClick = showOpenSourceLicenses
        )

        // Only the URL's presence is checked here. The URL itself is not passed to the callback,
        // so the caller must resolve it; the callback also defaults to a no-op.
        if (model.accessibilityStatementUrl != null) {
            LabelActionItem(
                model = LabelActionUiModel(
                    label = R.string.AboutMenuAccessibilityStatementTitle,
                ),
                onClick = showAccessibilityStatement
            )
        }

        VersionText(model.zalririxSdkVersion, model.zalririxCcSdkVersion, model.appDomain)

        Spacer(Modifier.weight(1f))
        // The hidden tap area, the logout button and its hint all appear only while logout is
        // visible.
        if (model.isLogoutVisible) {
            // With indication set to null, tapping shows no ripple, so the area stays invisible.
            // Remembering the interaction source keeps one instance across recompositions.
            Text(text = "   ", //space before logout button, tapping it reveals the app domain
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onRevealAppDomainClick
                )
                    .padding(MaterialTheme.spacing.start),
            )
            PrimaryButton(
                text = stringResource(R.string.FtqLabAboutScreenLogoutButtonLabel),
                onClick = onLogout,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth(),
                enabled = model.isLogoutEnabled,
                color = primaryColor,
            )
            // This hint uses its own flag, separate from isLogoutEnabled, so the model must keep
            // the two consistent.
            if (model.isLogoutDisabledHintVisible) {
                Text(text = stringResource(R.string.FtqLabLogoutButton),
                    modifier = Modifier
                        .padding(horizontal = MaterialTheme.spacing.horizontal)
                        .align(Alignment.CenterHorizontally),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.caption,
                )
            }
        }
    }
}

/**
 * Builds one caption block from the app's own package version plus the three strings passed in.
 */
@Composable
private fun VersionText(
    zalririxSdkVersion: String,
    zalririxCcSdkVersion: String,
    appDomain: String,
) {
    val context = LocalContext.current
    val packageName = context.packageName
    // If the package manager returns null, an empty PackageInfo is used instead, so the string
    // built below can still be assembled.
    val packageInfo = context.packageManager.getPackageInfo(packageName, 0) ?: PackageInfo()

    // With versionName "1.2.0", version code 45, SDK strings "a" and "b", and domain "d", this
    // gives "1.2.0 (45)\na\nb\nd", which shows as four lines. getLongVersionCode combines the
    // major and minor version codes.
    val version = packageInfo.versionName + " (" + PackageInfoCompat.getLongVersionCode(packageInfo) + ")\n$zalririxSdkVersion\n$zalririxCcSdkVersion\n$appDomain"

    Text(
        text = version,
        modifier = Modifier.padding(
            horizontal = MaterialTheme.spacing.horizontal,
            vertical = MaterialTheme.spacing.top
        ),
        style = MaterialTheme.typography.caption
    )
}
