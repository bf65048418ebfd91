/*
 * Builds the account management section's UI model from an AccountManagement record, taking the
 * header strings from Android Resources. One flag, canRequestDeleteAccount, drives both the delete
 * option's enabled state and its title color, so the two always agree.
 */
package accountmanagement

import android.content.res.Resources
import com.zalririx.androidkit.R
import com.zalririx.androidkit.settings.account.management.model.AccountManagement
import com.zalririx.androidkit.settings.account.management.model.AccountManagementUiModel
import com.zalririx.common.model.ColorResUiModel
import com.zalririx.common.model.SectionHeaderTextData
import app.ui.ext.toVisibility

internal class AccountManagementUiMapper(private val resources: Resources) {
  /**
   * The header uses the same string resource for its visible text and its content description.
   * Revoke-consent visibility follows its own flag through toVisibility().
   */
  internal fun toUiModel(data: AccountManagement): AccountManagementUiModel = AccountManagementUiModel(
    sectionHeader = SectionHeaderTextData(
      contentDescription = resources.getString(R.string.AccountManagementTitle),
      text = resources.getString(R.string.AccountManagementTitle),
    ),
    revokeConsentVisibility = data.canRevokeConsentDeclaration.toVisibility(),
    isDeleteEnabled = data.canRequestDeleteAccount,
    deleteTitleColor = ColorResUiModel(
      colorResId = if (data.canRequestDeleteAccount) R.color.danger else R.color.grayscale_060
    )
  )
}
