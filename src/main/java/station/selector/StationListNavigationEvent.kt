package station.selector

import app.navigation2.NavCommand
import app.navigation2.ResultNavigator
import com.zalririx.common.domain.model.CommunityId

/**
 * Represents high-level navigation commands that are exposed by [StationListFragment].
 */
sealed class StationListNavigationEvent : ResultNavigator() {

  /**
   * Navigates to the region details of the given travel community.
   *
   * @param communityId of the current travel community
   */
  class OpenRegionDetails(
    communityId: CommunityId
  ) : StationListNavigationEvent() {

    /**
     * The command is built once, so every navCommand call returns the same instance.
     */
    private val navigationAction = NavCommand
      .Navigate(StationListFragmentDirections.toRegionDetails(communityId.value))

    override fun navCommand(): NavCommand.Navigate {
      return navigationAction
    }
  }

  /**
   * Handles back navigation event, which closes current screen.
   */
  data object Back : StationListNavigationEvent() {
    /**
     * Holds no state, so a single shared instance serves every back event.
     */
    override fun navCommand(): NavCommand = NavCommand.Back
  }
}
