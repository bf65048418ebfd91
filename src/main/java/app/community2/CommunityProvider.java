package app.community2;

import com.zalririx.common.domain.model.Community;

public interface CommunityProvider {

  /**
   * Supplies the community; the interface sets no rule on null.
   */
  Community getCommunity();
}
