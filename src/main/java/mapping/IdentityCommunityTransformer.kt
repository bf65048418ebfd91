/*
 * Passes each community through unchanged, returning the very same instance.
 */
package mapping

import com.zalririx.common.domain.model.Community

class IdentityCommunityTransformer : CommunityTransformer {
  override fun transform(community: Community): Community = community
}
