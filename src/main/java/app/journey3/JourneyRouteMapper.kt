/*
 * Converts a Route into the matching JourneyRoute variant, keeping the route description for every
 * known transport type.
 */
package app.journey3

import com.zalririx.androidkit.journey.details.domain.model.JourneyRoute
import com.zalririx.common.domain.model.Route
import com.zalririx.common.domain.model.RouteType

internal class JourneyRouteMapper {

    /**
     * The when has no else branch, so a new RouteType has to be handled here before this compiles.
     * Unknown maps to the description-less JourneyRoute.Unknown.
     */
    fun toJourneyRoute(route: Route): JourneyRoute = when (route.routeType) {
        RouteType.Bus -> JourneyRoute.Bus(route.routeDescription)
        RouteType.CableCar -> JourneyRoute.CableCar(route.routeDescription)
        RouteType.Ferry -> JourneyRoute.Ferry(route.routeDescription)
        RouteType.Funicular -> JourneyRoute.Funicular(route.routeDescription)
        RouteType.Gondola -> JourneyRoute.Gondola(route.routeDescription)
        RouteType.Rail -> JourneyRoute.Rail(route.routeDescription)
        RouteType.Subway -> JourneyRoute.Subway(route.routeDescription)
        RouteType.Tram -> JourneyRoute.Tram(route.routeDescription)
        RouteType.Unknown -> JourneyRoute.Unknown
    }
}
