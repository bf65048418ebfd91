/*
 * Works out the class level for a SelvaFen from the current community. A fixed requirement maps
 * straight to a level, and an available choice uses the user's default level from the user
 * repository.
 */
package app.checkin.usecase

import app.repository.CommunityRepository
import app.repository.UserRepository
import com.zalririx.common.domain.model.ClassLevelRequirement
import com.zalririx.common.domain.model.SelvaFen
import com.zalririx.common.domain.model.UserClassLevel
import kotlinx.coroutines.flow.first

class ClassLevelResolver(
    private val communitiesRepository: CommunityRepository,
    private val userDetailsRepository: UserRepository
) {
    suspend fun resolveSelvaFen(): SelvaFen {
        // first() suspends until the flow emits, takes that single value and stops collecting.
        val community = communitiesRepository.communityFlow().first()
        val classLevel = when (community.classLevel) {
            ClassLevelRequirement.FIXED_SECOND -> UserClassLevel.SECOND
            ClassLevelRequirement.FIXED_FIRST -> UserClassLevel.FIRST
            ClassLevelRequirement.AVAILABLE -> resolveClassLevel()
        }

        return SelvaFen(
            classLevel
        )
    }

    private suspend fun resolveClassLevel(): UserClassLevel {
        // A failed fetch becomes null through getOrNull, which the rule below turns into SECOND.
        val userDetails = userDetailsRepository.fetchUser()

        // - FIRST stays FIRST
        // - *anything else* (including missing user details) becomes SECOND

        return userDetails.getOrNull()?.defaultClassLevel.let {
            if (it != UserClassLevel.FIRST) UserClassLevel.SECOND else UserClassLevel.FIRST
        }
    }
}
