/*
 * Wraps an optional community configuration, which @Keep protects from shrinking.
 */
package com.zalririx.androidkit.sdk.data.community

import androidx.annotation.Keep
import com.zalririx.common.sdk.domain.model.CommunityConfig

@Keep
internal class CommunityResponse(val communityConfig: CommunityConfig?)
