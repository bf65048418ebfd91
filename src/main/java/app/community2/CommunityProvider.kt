/*
 * Gives the community that is currently selected, read as a property.
 */
package app.community2

import com.zalririx.common.domain.model.Community

interface CommunityProvider {

  val selectedCommunity: Community
}
