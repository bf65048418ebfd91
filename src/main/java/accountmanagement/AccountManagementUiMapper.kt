package accountmanagement

import android.content.res.Resources
import com.zalririx.androidkit.R
import com.zalririx.androidkit.settings.account.management.model.AccountManagement
import com.zalririx.androidkit.settings.account.management.model.AccountManagementUiModel
import com.zalririx.common.model.ColorResUiModel
import com.zalririx.common.model.SectionHeaderTextData
import ext.toVisibility

internal class AccountManagementUiMapper(private val resources: Resources) {
  /**
   * The header uses the same title string for both description and title.
   */
  internal fun toUiModel(data: AccountManagement): AccountManagementUiModel = AccountManagementUiModel(
    sectionData = SectionHeaderTextData(
      description = resources.getString(R.string.AccountManagementTitle),
      title = resources.getString(R.string.AccountManagementTitle),
    ),
    canRevokeConsentTo = data.canRevokeConsentDeclaration.toVisibility(),
    canRequestDeleteAccount = data.canRequestDeleteAccount,
    textColor = ColorResUiModel(
      colorRes = if (data.canRequestDeleteAccount) R.color.danger else R.color.grayscale_060
    )
  )
}
