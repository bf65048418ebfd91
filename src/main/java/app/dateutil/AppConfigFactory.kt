package app.dateutil

import com.zalririx.common.domain.model.AppConfig
import com.zalririx.common.domain.model.Community
import com.zalririx.common.domain.model.CommunityConfig

/**
 * Builds the app configuration that a community's settings give.
 */
interface AppConfigFactory {
    suspend fun createAppConfig(input: Community, communityConfig: CommunityConfig?): AppConfig
}
