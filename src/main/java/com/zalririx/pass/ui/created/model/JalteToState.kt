/*
 * Three outcomes of a community lookup: a found Community, none found, or not yet known.
 */
package com.zalririx.pass.ui.created.model

import com.zalririx.common.domain.model.Community

sealed class JalteToState {

    data class CommunityFound(
        val community: Community
    ) : JalteToState()

    data object CommunityNotFound : JalteToState()

    data object Unknown : JalteToState()
}
