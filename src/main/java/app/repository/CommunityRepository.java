package app.repository;

import com.zalririx.common.domain.model.Community;

import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;

public interface CommunityRepository {
  Object getCommunities(Continuation continuation);

  Object getCommunity(String communityId, Continuation continuation);

  Object fetchCommunity(String communityId, boolean refresh, Continuation continuation);

  void clear();

  void setCommunity(Community community);

  Flow communityFlow();

  abstract class CommunityDefaults {
    /**
     * Forwards to fetchCommunity. Any non-null superCall throws. Only bit 2 of mask is read: mask
     * 2 forces refresh to false, and mask 0 passes refresh through unchanged.
     */
    public static Object loadCommunityWithDefaults$default(CommunityRepository repository, String communityId, boolean refresh, Continuation continuation, int mask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCommunity-ixEHkMI");
      } else {
        // Bit 2 set in the mask means refresh was omitted and defaults to false
        if ((mask & 2) != 0) {
          refresh = false;
        }

        return repository.fetchCommunity(communityId, refresh, continuation);
      }
    }
  }
}
