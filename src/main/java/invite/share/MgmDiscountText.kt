/*
 * Fills a text view with the discount message, passing the campaign amount's formatted money
 * string as the format argument.
 */
package invite.share

import android.widget.TextView
import com.zalririx.common.domain.model.MgmCampaignAmount
import com.zalririx.invitefriends.R

fun setMgmDiscountText(
    textView: TextView,
    sharedCampaignAmount: MgmCampaignAmount?
) {
    textView.text = textView.resources.getString(
        R.string.MGMDiscountMessage,
        sharedCampaignAmount?.moneyFormattedString
    )
}
