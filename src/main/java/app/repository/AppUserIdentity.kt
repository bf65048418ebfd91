package app.repository

import com.zalririx.common.domain.model.web.ZalririxUtmValue

/**
 * The UTM source and medium of this app (not the lab app) that UtmLinkBuilder puts on the links it
 * builds.
 */
class AppUserIdentity : UserIdentity {
    override fun getUserName(): String = ZalririxUtmValue.UTM_SOURCE_VALUE_ZALRIRIX_APP.value

    override fun getUserEmail(): String = ZalririxUtmValue.UTM_MEDIUM_VALUE_ZALRIRIX_APP.value
}
