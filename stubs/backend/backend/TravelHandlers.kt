// Stand-in for the app's backend: communities, stations, check-in trackers and their events, journeys, companions and passes.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

internal class TravelHandlers(private val store: Store) {

    fun register(r: Router) {
        r.get("v1/communities") { communities(it) }
        r.get("v1/communities/{communityId}") { Response.ok(communityJson(store.community(it.param("communityId")))) }
        r.get("v1/trackingParameters/{communityId}") { trackingParameters(it) }
        r.get("v1/trackingParameters/{communityId}/extent") { extent(it) }
        r.get("v3/stations/nearby") { nearbyStations(it) }
        r.get("v3/stations/beacon") { beaconStations(it) }
        r.get("v3/stations/{stationId}") { Response.ok(stationJson(store.station(it.param("stationId")))) }
        r.get("v1/users/me/stationLookupConfiguration") { lookupConfiguration(it) }
        r.get("v2/tariffs") { tariffs(it) }
        r.get("v2/tariffs/{tariffId}") { req ->
            Response.ok(tariffJson(store.seed.tariffs[req.param("tariffId")] ?: throw HttpError.notFound("tariff")))
        }
        r.post("v4/users/me/trackers") { checkIn(it) }
        r.get("v4/users/me/trackers/active") { activeTracker(it) }
        r.get("v2/users/me/trackers/active") { activeTrackerSummary(it) }
        r.post("v2/users/me/trackers/{trackerId}/eventBatches") { events(it, late = false) }
        r.post("v2/users/me/trackers/{trackerId}/lateEventBatches") { events(it, late = true) }
        r.post("v1/users/me/trackers/{trackerId}/userCheckoutEvents") { userCheckout(it) }
        r.get("v2/trackers/{trackerId}/beOutStatus") { beOutStatus(it) }
        r.get("v2/lab/trackers/{trackerId}/motionDataUrl") { motionDataUrl(it) }
        r.put("uploads/motionData/{trackerId}/{nonce}") { motionUpload(it) }
        r.get("v3/users/me/journeys") { journeys(it) }
        r.get("v3/users/me/journeys/{journeyId}") { Response.ok(journeyJson(journeyOf(it, it.param("journeyId")))) }
        r.get("v3/users/me/journeyByTrackerId/{trackerId}") { journeyByTracker(it) }
        r.get("v2/users/me/journeys/{journeyId}/userFeedback") { Response.ok(feedbackJson(journeyOf(it, it.param("journeyId")))) }
        r.put("v2/users/me/journeys/{journeyId}/userFeedback/{feedbackId}") { answerFeedback(it) }
        // the app's history sends the answer with a POST (app.history.JourneyFeedbackClient)
        r.post("v2/users/me/journeys/{journeyId}/userFeedback/{feedbackId}") { answerFeedback(it) }
        r.get("v1/users/me/journeySummaryConfig/{journeyId}") { journeySummaryConfig(it) }
        r.get("v1/users/me/companions") { req ->
            val user = store.authenticate(req)
            Response.ok(Json.arr(store.companions.values.filter { it.userId == user.id }.map { companionJson(it) }))
        }
        r.post("v1/users/me/companions") { createCompanion(it) }
        r.get("v1/users/me/companions/{id}") { Response.ok(companionJson(companionOf(it, it.param("id")))) }
        r.put("v1/users/me/companions/{id}") { updateCompanion(it) }
        r.delete("v1/users/me/companions/{id}") { deleteCompanion(it) }
        r.get("v1/users/me/companions/{companionId}/passes") { Response.ok(Json.arr(companionOf(it, it.param("companionId")).passes)) }
        r.post("v1/users/me/companions/{companionId}/passes") { req ->
            val companion = companionOf(req, req.param("companionId"))
            Response.created(addPass(companion.passes, req.json()))
        }
        r.get("v1/users/me/companions/{companionId}/passes/{passId}") { req ->
            val companion = companionOf(req, req.param("companionId"))
            Response.ok(companion.passes.firstOrNull { it.str("id") == req.param("passId") } ?: throw HttpError.notFound("pass"))
        }
        r.delete("v1/users/me/companions/{companionId}/passes/{passId}") { req ->
            val companion = companionOf(req, req.param("companionId"))
            if (!companion.passes.removeIf { it.str("id") == req.param("passId") }) throw HttpError.notFound("pass")
            Response.noContent()
        }
        r.get("v1/users/me/passes") { req ->
            val user = store.authenticate(req)
            val all = store.passes[user.id].orEmpty()
            Response.page(req, paginate(req, all, 20) { it.str("id")!! }) { it }
        }
        r.post("v1/users/me/passes") { req ->
            val user = store.authenticate(req)
            Response.created(addPass(store.passes.getOrPut(user.id) { mutableListOf() }, req.json())).also { fareOf(user) }
        }
        r.delete("v1/users/me/passes/{passId}") { req ->
            val user = store.authenticate(req)
            if (store.passes[user.id]?.removeIf { it.str("id") == req.param("passId") } != true) throw HttpError.notFound("pass")
            fareOf(user)
            Response.ok(JsonObject())
        }
    }

    // ---- communities and stations ----

    private fun communities(req: Request): Response {
        val all = store.seed.communities.values.toList()
        return Response.page(req, paginate(req, all, 50) { it.id }) { communityJson(it as Community) }
    }

    /** One object that carries the community, its configuration and its region settings. */
    private fun communityJson(c: Community): JsonObject {
        val companions = Json.obj(
            "usesOneTimeCompanions" to false,
            "maximumCompanions" to MAX_COMPANIONS,
            "supportedCompanions" to listOf("human", "dog", "bike").map { type ->
                Json.obj(
                    "type" to type,
                    "maximumCompanions" to if (type == "human") 4 else 1,
                    "isPassAllowed" to (type == "human"),
                    "passes" to if (type == "human") "optional" else "notAvailable",
                    "dateOfBirth" to if (type == "human") "optional" else null,
                    "firstName" to if (type == "human") "required" else null,
                    "lastName" to if (type == "human") "required" else null,
                )
            },
            "supportedOneTimeCompanions" to emptyList<Any>(),
            "customValidations" to emptyList<Any>(),
        )
        val mgm = store.seed.campaigns.values.firstOrNull { c.id in it.communityIds }
            ?.let { Json.obj("amount" to it.amount, "currency" to it.currency) }
        val provider = Json.obj(
            "type" to (store.communityProviders[c.id] ?: "adyen"), "merchantAccount" to "ZalririxStandIn${c.id.filter { it.isLetterOrDigit() }}",
            "currency" to c.currency, "countryCode" to c.id.take(2),
            "paymentMethodTypes" to if (c.id in store.communitiesWithoutPayment) emptyList() else listOf("visa", "masterCard", "amex", "twint", "googlePay"),
        )
        return Json.obj(
            "id" to c.id,
            "name" to c.name,
            "displayName" to c.name,
            "description" to null,
            "currency" to c.currency,
            "timeZone" to c.timeZone,
            "mainImage" to emptyList<Any>(),
            "firstName" to c.firstName,
            "lastName" to c.lastName,
            "dateOfBirth" to c.dateOfBirth,
            "financeEmail" to c.financeEmail,
            "dailyReceipt" to "available",
            "fareType" to "available",
            "classLevel" to "available",
            "showClassLevel" to true,
            "mgmCampaignAmount" to mgm,
            // the personal data and options the community asks for, as the SDK reads them
            "communityConfig" to Json.obj(
                "firstName" to c.firstName, "lastName" to c.lastName, "dateOfBirth" to c.dateOfBirth,
                "financeEmail" to c.financeEmail, "dailyReceipt" to "available", "fareType" to "available",
                "classLevel" to "available", "mgmCampaignAmount" to mgm, "showClassLevel" to true,
                "companionsConfig" to companions,
            ),
            "companions" to companions,
            "companionsConfig" to companions,
            "companionsSettings" to companions,
            "showRevokeConsentDeclaration" to false,
            "paymentSettings" to Json.obj("defaultProvider" to provider, "providers" to listOf(provider)),
            // the SDK reads the community's provider under this key ("type" names its kind)
            "paymentProvider" to Json.obj(
                "type" to provider.get("type"), "merchantId" to provider.get("merchantAccount"), "currency" to c.currency,
                "countryCode" to c.id.take(2), "paymentMethodTypes" to provider.get("paymentMethodTypes"),
            ),
            "userSettings" to Json.obj(
                "firstName" to c.firstName, "lastName" to c.lastName, "dateOfBirth" to c.dateOfBirth,
                "financeEmail" to c.financeEmail, "dailyReceipt" to "available",
                "appRatingPrompt" to Json.obj("showAppRatingPrompt" to true, "requiredNumberOfJourneys" to c.requiredJourneysForRating),
            ),
            "marketingSettings" to Json.obj("mgmCampaignAmount" to mgm),
            "legalSettings" to Json.obj("showRevokeConsentDeclaration" to false),
        )
    }

    private fun stationsOf(c: Community) = store.seed.stations.values.filter { c.id in it.communities }

    private fun trackingParameters(req: Request): Response {
        val c = store.community(req.param("communityId"))
        return Response.ok(Json.obj("hasExtent" to stationsOf(c).isNotEmpty()))
    }

    /** The community's area: the box around its stations, with a margin; Last-Modified is the server's start. */
    private fun extent(req: Request): Response {
        val c = store.community(req.param("communityId"))
        val stations = stationsOf(c).ifEmpty { throw HttpError.notFound("extent of ${c.id}") }
        val m = 0.05
        val w = stations.minOf { it.longitude } - m
        val e = stations.maxOf { it.longitude } + m
        val s = stations.minOf { it.latitude } - m
        val n = stations.maxOf { it.latitude } + m
        val ring = listOf(listOf(w, s), listOf(e, s), listOf(e, n), listOf(w, n), listOf(w, s))
        val body = Json.obj(
            "type" to "FeatureCollection",
            "features" to listOf(
                Json.obj(
                    "type" to "Feature",
                    "properties" to Json.obj("communityId" to c.id),
                    "geometry" to Json.obj("type" to "Polygon", "coordinates" to listOf(ring)),
                ),
            ),
        )
        return Response(200, body, mutableMapOf("Last-Modified" to BackendStandIn.httpDate(STARTED_AT)))
    }

    private fun nearbyStations(req: Request): Response {
        val user = store.authenticate(req)
        val lon = req.header("longitude")?.toDoubleOrNull() ?: throw HttpError.badRequest("Longitude header missing")
        val lat = req.header("latitude")?.toDoubleOrNull() ?: throw HttpError.badRequest("Latitude header missing")
        val stations = store.seed.stations.values
            .map { it to Store.distanceMeters(lon, lat, it.longitude, it.latitude) }
            .filter { it.second <= NEARBY_METERS }
            .filter { (st, _) -> inUserCommunities(user, st, req.query["userWithCommunities"]?.toBoolean() == true) }
            .sortedBy { it.second }
            .map { stationJson(it.first) }
        return Response.ok(Json.arr(stations))
    }

    private fun beaconStations(req: Request): Response {
        val user = store.authenticate(req)
        val uuid = req.header("uuid") ?: throw HttpError.badRequest("uuid header missing")
        val major = req.header("major")?.toIntOrNull() ?: throw HttpError.badRequest("major header missing")
        val minor = req.header("minor")?.toIntOrNull() ?: throw HttpError.badRequest("minor header missing")
        val stations = store.seed.stations.values.filter { st ->
            st.beacons.any { it.uuid.equals(uuid, ignoreCase = true) && it.major == major && it.minor == minor }
        }.filter { inUserCommunities(user, it, req.query["userWithCommunities"]?.toBoolean() == true) }
        return Response.ok(Json.arr(stations.map { stationJson(it) }))
    }

    /**
     * A user who set up extra communities sees stations of those and of the original community;
     * without them every station is offered.
     */
    private fun inUserCommunities(user: User, station: Station, withCommunities: Boolean): Boolean {
        if (!withCommunities || user.originalCommunity == null) return true
        val mine = user.additionalCommunityIds + user.originalCommunity!!
        return station.communities.any { it in mine }
    }

    private fun lookupConfiguration(req: Request): Response {
        store.authenticate(req)
        val uuids = store.seed.stations.values.flatMap { st -> st.beacons.map { it.uuid.lowercase() } }.distinct()
        return Response.ok(Json.obj("beaconUuids" to uuids))
    }

    private fun tariffs(req: Request): Response {
        val communityId = req.query["communityId"]?.also { store.community(it) }
        val all = store.seed.tariffs.values.filter { communityId == null || it.communityId == communityId }
        return Response.page(req, paginate(req, all, 20) { it.id }) { tariffJson(it as Tariff) }
    }

    private fun tariffJson(t: Tariff) = Json.obj(
        "tariffId" to t.id, "name" to t.name, "displayName" to t.name, "communityId" to t.communityId, "classLevel" to t.classLevel,
        "passMetas" to t.passTypes.map { Json.obj("type" to it) },
    )

    // ---- check-in, events, check-out ----

    private fun checkIn(req: Request): Response {
        val user = store.authenticate(req)
        val body = req.json()
        val stationId = body.str("checkInStationId", "selectedStartStationId", "selectedStationId", "startStationId", "stationId")
            ?: throw HttpError.badRequest("check-in station missing")
        val station = store.seed.stations[stationId] ?: throw HttpError(404, 50561027, "station $stationId not found")
        val communityId = body.str("communityId") ?: station.communities.first()
        val community = store.community(communityId)
        if (communityId !in station.communities) throw HttpError(422, 67207170, "station $stationId is not in $communityId")
        store.trackers.values.firstOrNull { it.userId == user.id && it.checkedOutAt == null }?.let {
            throw HttpError(409, 33652737, "tracker ${it.id} is already open")
        }
        requireTravelReady(user, community)
        val options = body.objOf("travelOptions", "ticketOptions", "options")
        val classLevel = options?.str("classLevel") ?: body.str("classLevel") ?: user.defaultClassLevel
        val tracker = Tracker(
            store.newId("TR"), user.id, body.str("trackingToken"), community.id, station.id,
            body.str("checkInStationName", "selectedStartStationName", "selectedStationName", "stationName") ?: station.name,
            Store.now(), classLevel, body.bool("beOutEnabled") ?: false, body.get("externalData"),
            body.get("travellers") ?: body.get("travelers"), body.get("checkInStationSource") ?: body.get("stationSource"),
        )
        store.trackers[tracker.id] = tracker
        val journey = Journey(store.newId("J"), tracker, store.activeProfile(user.id)?.id)
        tracker.journeyId = journey.id
        store.journeys[journey.id] = journey
        return Response.created(trackerJson(tracker, tracker.trackingToken))
    }

    /** Refusals of a check-in: missing personal data the community requires, or no way to pay. */
    private fun requireTravelReady(user: User, community: Community) {
        val required = buildList {
            if ((community.firstName == "required" && user.firstName.isNullOrBlank()) ||
                (community.lastName == "required" && user.lastName.isNullOrBlank())
            ) add("name")
            if (community.dateOfBirth == "required" && user.dateOfBirth.isNullOrBlank()) add("dateOfBirth")
        }
        if (required.isNotEmpty()) {
            throw HttpError(422, 67174656, "personal data required", Json.obj("required" to required))
        }
        if (store.transactions.values.any { it.userId == user.id && it.failed && it.status != "SETTLED" }) {
            throw HttpError(403, 67207172, "user insolvent", Json.obj("reason" to "unsettledTransactions"))
        }
        val methods = store.activeProfile(user.id)?.methods.orEmpty().filter { it.status == "authorized" }
        if (methods.none { it.communityId == null || it.communityId == community.id }) {
            throw HttpError(403, 67207172, "user insolvent", Json.obj("reason" to "invalidPaymentMethodForSelectedRegion"))
        }
    }

    private fun activeTracker(req: Request): Response {
        val user = store.authenticate(req)
        val tracker = store.trackers.values.lastOrNull { it.userId == user.id && it.checkedOutAt == null }
            ?: throw HttpError(404, 50462720, "no active tracker")
        return Response.ok(trackerJson(tracker, req.query["trackingToken"]))
    }

    private fun activeTrackerSummary(req: Request): Response {
        val user = store.authenticate(req)
        val tracker = store.trackers.values.lastOrNull { it.userId == user.id && it.checkedOutAt == null }
            ?: throw HttpError(404, 50462720, "no active tracker")
        return Response.ok(trackerJson(tracker, null))
    }

    /** The tracker as the SDK keeps it; "owned" says whether the caller holds its tracking token. */
    private fun trackerJson(t: Tracker, callerToken: String?) = Json.obj(
        "id" to t.id,
        "userId" to t.userId,
        "communityId" to t.communityId,
        "checkedInAt" to t.checkedInAt,
        "checkInStationId" to t.checkInStationId,
        "checkInStationName" to t.checkInStationName,
        "checkedOutAt" to t.checkedOutAt,
        "beOutEnabled" to t.beOutEnabled,
        "externalData" to t.externalData,
        // the SDK reads be-out as a client option of the tracker
        "clientOptions" to if (t.beOutEnabled) listOf("beOutEnabled") else emptyList(),
        "travelOptions" to Json.obj("classLevel" to t.classLevel),
        "travellers" to (t.travellers ?: JsonArray()),
        "travelAuthorisationsAndTravellers" to ticketsOf(t),
        "owned" to holdsToken(t, callerToken),
        "journeyId" to t.journeyId,
    )

    /**
     * The tickets of an open tracker: the user travelling (the check-in's "user" traveller) holds one
     * travel authorisation of the tracker's community and class, valid from the check-in for a day.
     * A ticket names its traveller with a date of birth: a user without one gets none. The user's
     * companions that the check-in took along (by id) travel on the same ticket, as the backend keeps them.
     */
    private fun ticketsOf(t: Tracker): List<JsonObject> {
        val user = store.users[t.userId] ?: return emptyList()
        val travellers = (t.travellers as? JsonArray)?.filter { it.isJsonObject }?.map { it.asJsonObject }
        if (t.checkedOutAt != null || user.dateOfBirth == null || (travellers != null && travellers.none { it.str("type") == "user" })) return emptyList()
        val community = store.community(t.communityId)
        val metadata = Json.obj(
            "travelAuthorizationExternalId" to "TA-" + t.id,
            "regionId" to community.id,
            "travelAuthorizationInspectionLanguage" to user.language,
            "validityDescription" to community.name + if (t.classLevel == "1") ", 1st class" else ", 2nd class",
            "validityDetails" to "From " + t.checkInStationName,
            "validFrom" to iso(t.checkedInAt),
            "validUntil" to iso(t.checkedInAt + 24 * 3600_000L),
        )
        val token = java.util.Base64.getEncoder().encodeToString("TA-${t.id}:${user.id}".toByteArray())
        val traveller = Json.obj(
            "type" to "user", "id" to user.id, "passes" to emptyList<Any>(), "classLevel" to t.classLevel,
            "fareType" to if (user.fareType == "1") "half" else "full",
            "fareTypeDisplayName" to if (user.fareType == "1") "Half fare" else "Full fare",
            "firstName" to user.firstName.orEmpty(), "lastName" to user.lastName.orEmpty(), "dateOfBirth" to user.dateOfBirth,
            "requiresAdditionalCheck" to false,
        )
        return listOf(
            Json.obj(
                "travelAuthorisation" to Json.obj(
                    "additionalInfo" to JsonObject(),
                    "metadata" to metadata,
                    "travelToken" to Json.obj("type" to "staticQrCode", "base64Data" to token),
                ),
                "travellers" to listOf(traveller) + travellers.orEmpty().mapNotNull { taken ->
                    store.companions[taken.str("id")]?.takeIf { it.userId == user.id && it.type == taken.str("type") }
                }.map { ticketCompanion(it, t) },
            ),
        )
    }

    /** A companion as a ticket's traveller, in the shape the SDK reads for its kind. */
    private fun ticketCompanion(c: TravelCompanion, t: Tracker): JsonObject = when (c.type) {
        "human" -> Json.obj(
            "type" to "human", "id" to c.id, "passes" to emptyList<Any>(), "classLevel" to t.classLevel,
            "fareType" to "full", "fareTypeDisplayName" to "Full fare", "firstName" to c.firstName.orEmpty(),
            "lastName" to c.lastName.orEmpty(), "dateOfBirth" to c.dateOfBirth.orEmpty(), "requiresAdditionalCheck" to false,
        )
        "dog" -> Json.obj("type" to "dog", "id" to c.id, "passes" to emptyList<Any>(), "petName" to c.displayName, "requiresAdditionalCheck" to false)
        else -> Json.obj("type" to "bike", "id" to c.id, "passes" to emptyList<Any>(), "requiresAdditionalCheck" to false)
    }

    /** The caller sends the tracking tokens it stored (one, or several joined); the tracker's own must be among them. */
    private fun holdsToken(t: Tracker, given: String?): Boolean =
        t.trackingToken == null || (given != null && (given == t.trackingToken || t.trackingToken in given.split(',', ';', ' ')))

    private fun trackerOf(req: Request, user: User): Tracker =
        store.trackers[req.param("trackerId")]?.takeIf { it.userId == user.id } ?: throw HttpError.notFound("tracker")

    private fun events(req: Request, late: Boolean): Response {
        val user = store.authenticate(req)
        val tracker = trackerOf(req, user)
        if (!holdsToken(tracker, req.query["trackingToken"])) {
            throw HttpError(409, 67207185, "tracking token does not match the tracker")
        }
        // positions after a checkout still come (the app collects a few), up to its close event
        if (!late && tracker.closed) throw HttpError(422, 67207169, "tracker is not active")
        val events = req.jsonElement().takeIf { it.isJsonArray }?.asJsonArray ?: throw HttpError.badRequest("a list of events is expected")
        // in the order the SDK stored them: a server clock sync between a checkout and the close may stamp the close earlier
        events.filter { it.isJsonObject }.map { it.asJsonObject }.forEach { apply(tracker, it) }
        return Response.ok(JsonObject())
    }

    private fun userCheckout(req: Request): Response {
        val user = store.authenticate(req)
        val tracker = trackerOf(req, user)
        val event = req.json()
        if (event.str("type") != null && event.str("type") != "checkout") throw HttpError.badRequest("a checkout event is expected")
        if (tracker.checkedOutAt != null) throw HttpError(422, 67207169, "tracker is not active")
        event.addProperty("type", "checkout")
        apply(tracker, event)
        return Response.ok(JsonObject())
    }

    /** A position extends the route; a checkout or close event ends the journey. */
    private fun apply(tracker: Tracker, event: JsonObject) {
        tracker.events += event
        val at = time(event) ?: Store.now()
        tracker.lastEventAt = maxOf(tracker.lastEventAt, at)
        when (event.str("type")) {
            // the fixes that the SDK sends with a check-in (its last two minutes before it) reach the tracker, not its route: by the
            // phone's clock (the server time that it stamps may run ahead of the backend's by up to its resync threshold, 10 s)
            "position" -> coordinates(event.get("position"))?.let { (lon, lat) ->
                if (tracker.checkedOutAt == null && (time(event, "deviceTimestamp") ?: at) >= tracker.checkedInAt) tracker.positions += Triple(lon, lat, at)
            }
            "checkout" -> store.checkOut(tracker, maxOf(at, tracker.checkedInAt), event.str("reason") ?: "userAction")
            "closed" -> store.checkOut(tracker, maxOf(at, tracker.checkedInAt), "userAction").also { tracker.closed = true }
        }
    }

    private fun time(event: JsonObject, name: String = "timestamp"): Long? = event.get(name)?.takeIf { it.isJsonPrimitive }?.let {
        if (it.asJsonPrimitive.isNumber) it.asLong else runCatching { java.time.Instant.parse(it.asString).toEpochMilli() }.getOrNull()
    }

    /** [lon, lat] from a GeoJSON point, a bare array, or {longitude, latitude}. */
    private fun coordinates(e: JsonElement?): Pair<Double, Double>? = when {
        e == null -> null
        e.isJsonArray && e.asJsonArray.size() >= 2 -> e.asJsonArray[0].asDouble to e.asJsonArray[1].asDouble
        e.isJsonObject && e.asJsonObject.has("coordinates") -> coordinates(e.asJsonObject.get("coordinates"))
        e.isJsonObject && e.asJsonObject.has("longitude") -> e.asJsonObject.get("longitude").asDouble to e.asJsonObject.get("latitude").asDouble
        else -> null
    }

    private fun beOutStatus(req: Request): Response {
        val user = store.authenticate(req)
        val tracker = trackerOf(req, user)
        if (!tracker.beOutEnabled) throw HttpError(422, 67207169, "be-out is not enabled for this tracker")
        val community = store.community(tracker.communityId)
        return Response.ok(
            Json.obj(
                "status" to if (tracker.checkedOutAt == null && tracker.leftVehicleAt == null) "in" else "out",
                "updatedAt" to iso(tracker.leftVehicleAt ?: tracker.checkedOutAt ?: tracker.lastEventAt),
                "countdownDuration" to community.beOutCountdownMillis,
                "trackerId" to tracker.id,
                "userId" to user.id,
            ),
        )
    }

    private fun motionDataUrl(req: Request): Response {
        val user = store.authenticate(req)
        val tracker = trackerOf(req, user)
        if (user.labExperimentId == null) throw HttpError(422, 67239936, "motion data is collected only in a lab experiment")
        val nonce = store.secret().take(16)
        store.motionUploads["${tracker.id}/$nonce"] = -1
        return Response.ok(
            Json.obj(
                "url" to "${store.baseUrl}uploads/motionData/${tracker.id}/$nonce",
                "httpMethod" to "PUT",
                "validUntil" to iso(Store.now() + 15 * 60 * 1000),
            ),
        )
    }

    private fun motionUpload(req: Request): Response {
        val key = "${req.param("trackerId")}/${req.param("nonce")}"
        if (store.motionUploads[key] != -1) throw HttpError.forbidden("upload URL unknown or used")
        store.motionUploads[key] = req.body.length
        return Response.ok(JsonObject())
    }

    // ---- journeys ----

    private fun journeyOf(req: Request, id: String): Journey {
        val user = store.authenticate(req)
        return store.journeys[id]?.takeIf { it.tracker.userId == user.id } ?: throw HttpError.notFound("journey $id")
    }

    private fun journeys(req: Request): Response {
        val user = store.authenticate(req)
        val all = store.journeys.values.filter { it.tracker.userId == user.id && it.tracker.checkedOutAt != null }
            .sortedByDescending { it.tracker.checkedInAt }
        return Response.page(req, paginate(req, all, 10) { it.id }) { journeyJson(it as Journey) }
    }

    private fun journeyByTracker(req: Request): Response {
        val user = store.authenticate(req)
        val tracker = trackerOf(req, user)
        if (tracker.checkedOutAt == null) throw HttpError(404, 50462720, "journey not yet available")
        return Response.ok(journeyJson(store.journeys[tracker.journeyId]!!))
    }

    /** The journey in the v3 shape, with the fields of the older journey shape beside them. */
    private fun journeyJson(j: Journey): JsonObject {
        val t = j.tracker
        val community = store.seed.communities[t.communityId]
        val start = store.seed.stations[t.checkInStationId]
        val end = j.checkOutStationId?.let { store.seed.stations[it] }
        val out = t.checkedOutAt
        val user = store.users[t.userId]
        val profile = j.paymentProfileId?.let { store.paymentProfiles[it] }
        fun timed(st: Station?, arrive: Long?, depart: Long?) = st?.let {
            Json.obj(
                "stationId" to it.id, "stationName" to it.name, "location" to point(it),
                "scheduledArriveAt" to null, "scheduledDepartAt" to null, "arriveAt" to arrive, "departAt" to depart,
            )
        }
        val legs = if (end != null && start != null && end.id != start.id) {
            listOf(
                Json.obj(
                    "type" to "PT",
                    "routeInfo" to Json.obj("name" to "${start.name} – ${end.name}", "gtfsType" to "2"),
                    "stations" to listOfNotNull(timed(start, null, t.checkedInAt), timed(end, out, null)),
                ),
            )
        } else {
            emptyList()
        }
        val ticketOptions = Json.obj(
            "classLevel" to t.classLevel,
            "fareTypeDisplayName" to if (user?.fareType == "1") "Half fare" else "Full fare",
        )
        return Json.obj(
            "id" to j.id,
            "supportPartnerId" to j.id.takeLast(8).uppercase(),
            "userId" to t.userId,
            "trackerId" to t.id,
            "checkin" to Json.obj("timestamp" to t.checkedInAt),
            "checkout" to out?.let { Json.obj("reason" to t.checkoutReason, "timestamp" to it, "trackerClosedAt" to it) },
            "legs" to legs,
            "priceInfo" to Json.obj(
                "price" to j.price, "finalPrice" to j.price, "rawPrice" to j.price, "currency" to community?.currency,
            ),
            "zones" to emptyList<Any>(),
            "paymentProfile" to profile?.let { Json.obj("id" to it.id, "name" to it.name, "tags" to it.tags) },
            "companions" to journeyTravellers(t, user),
            "ticketOptions" to ticketOptions,
            // a journey its traveller has not flagged counts as correct (the SDK reads a boolean)
            "userFeedback" to Json.obj("correct" to (j.feedbackAnswer ?: true), "comment" to j.followUpAnswer),
            "passes" to emptyList<Any>(),
            "clientOptions" to emptyList<Any>(),
            "community" to Json.obj("id" to t.communityId, "name" to community?.name),
            // the older journey shape
            "price" to j.price,
            "rawPrice" to j.price,
            "currency" to community?.currency,
            "startedAt" to t.checkedInAt,
            "endedAt" to out,
            "startStation" to start?.let { Json.obj("stationId" to it.id, "stationName" to it.name, "timestamp" to t.checkedInAt) },
            "endStation" to end?.let { Json.obj("stationId" to it.id, "stationName" to it.name, "timestamp" to out) },
            "segments" to emptyList<Any>(),
            "priceInfos" to emptyList<Any>(),
        )
    }

    /**
     * The journey's companions in full, as the SDK reads them: the user's own companions that the check-in named (by id), as on
     * the ticket. The user is no companion (the app lists the user itself before them).
     */
    private fun journeyTravellers(t: Tracker, user: User?): JsonArray = Json.arr(
        (t.travellers as? JsonArray ?: JsonArray()).filter { it.isJsonObject }.map { it.asJsonObject }.mapNotNull { taken ->
            store.companions[taken.str("id")]?.takeIf { user != null && it.userId == user.id && it.type == taken.str("type") }
        }.map { ticketCompanion(it, t) },
    )

    private fun feedbackJson(j: Journey) = Json.obj(
        "feedbackId" to j.feedbackId,
        "questionText" to "Was this journey recorded correctly?",
        "answer" to j.feedbackAnswer,
        "followUp" to if (j.feedbackAnswer == false) {
            Json.obj("questionText" to "What was wrong?", "answer" to j.followUpAnswer)
        } else {
            null
        },
    )

    private fun answerFeedback(req: Request): Response {
        val j = journeyOf(req, req.param("journeyId"))
        if (req.param("feedbackId") != j.feedbackId) throw HttpError.notFound("feedback")
        if (j.tracker.checkedOutAt == null) throw HttpError(422, 67239936, "journey not finished")
        val body = req.json()
        j.feedbackAnswer = body.bool("answer") ?: throw HttpError.badRequest("answer missing")
        j.followUpAnswer = if (j.feedbackAnswer == false) body.objOf("followUp")?.str("answer") else null
        return Response.ok(feedbackJson(j))
    }

    /** Ask for a rating after the community's number of journeys, once. */
    private fun journeySummaryConfig(req: Request): Response {
        val j = journeyOf(req, req.param("journeyId"))
        val required = store.seed.communities[j.tracker.communityId]?.requiredJourneysForRating ?: Int.MAX_VALUE
        val done = store.journeys.values.filter { it.tracker.userId == j.tracker.userId && it.tracker.checkedOutAt != null }
            .sortedBy { it.tracker.checkedInAt }
        return Response.ok(Json.obj("shouldRateApp" to (done.indexOf(j) + 1 == required)))
    }

    // ---- companions and passes ----

    private fun companionOf(req: Request, id: String): TravelCompanion {
        val user = store.authenticate(req)
        return store.companions[id]?.takeIf { it.userId == user.id } ?: throw HttpError.notFound("companion $id")
    }

    private fun companionJson(c: TravelCompanion) = Json.obj(
        "type" to c.type, "id" to c.id, "displayName" to c.displayName,
        "firstName" to c.firstName, "lastName" to c.lastName, "dateOfBirth" to c.dateOfBirth, "passes" to c.passes,
    )

    private fun createCompanion(req: Request): Response {
        val user = store.authenticate(req)
        val body = req.json()
        val type = companionType(body)
        val mine = store.companions.values.filter { it.userId == user.id }
        if (mine.size >= MAX_COMPANIONS || mine.count { it.type == type } >= (if (type == "human") 4 else 1)) {
            throw HttpError(422, 67239936, "no more companions of type $type allowed")
        }
        val c = TravelCompanion(store.newId("C"), user.id, type)
        fill(c, body)
        store.companions[c.id] = c
        return Response.created(companionJson(c))
    }

    private fun updateCompanion(req: Request): Response {
        val c = companionOf(req, req.param("id"))
        val body = req.json()
        body.str("id")?.let { if (it != c.id) throw HttpError.badRequest("id in body differs from the path") }
        if (companionType(body, c.type) != c.type) throw HttpError.badRequest("the type of a companion cannot change")
        fill(c, body)
        return Response.ok(companionJson(c))
    }

    private fun deleteCompanion(req: Request): Response {
        val c = companionOf(req, req.param("id"))
        store.companions.remove(c.id)
        return Response.ok(JsonObject())
    }

    private fun companionType(body: JsonObject, default: String? = null): String {
        val type = body.str("type")?.lowercase()
            ?: default
            ?: if (body.has("firstName") || body.has("lastName")) "human" else throw HttpError.badRequest("companion type missing")
        if (type !in setOf("human", "dog", "bike")) throw HttpError.badRequest("unknown companion type $type")
        return type
    }

    private fun fill(c: TravelCompanion, body: JsonObject) {
        if (c.type == "human") {
            c.firstName = body.str("firstName")?.takeIf { it.isNotBlank() } ?: throw HttpError(422, 67174656, "first name required")
            c.lastName = body.str("lastName")?.takeIf { it.isNotBlank() } ?: throw HttpError(422, 67174656, "last name required")
            c.dateOfBirth = body.str("dateOfBirth")
            c.displayName = "${c.firstName} ${c.lastName}"
        } else {
            c.displayName = body.str("displayName")?.takeIf { it.isNotBlank() } ?: throw HttpError.badRequest("displayName missing")
        }
    }

    /** The user travels at half fare ("1") while the user's own passes hold a half-fare card, else at full fare ("0"). */
    private fun fareOf(user: User) {
        user.fareType = if (store.passes[user.id].orEmpty().any { it.str("type") == "halfFare" }) "1" else "0"
    }

    /** Stores a pass as sent, with an id and a creation time; the same pass twice is refused. */
    private fun addPass(list: MutableList<JsonObject>, body: JsonObject): JsonObject {
        val type = body.str("type") ?: throw HttpError.badRequest("pass type missing")
        body.str("tariffId")?.let { if (it !in store.seed.tariffs && !it.startsWith("T-")) throw HttpError.notFound("tariff $it") }
        val key = listOf("type", "tariffId", "ckmNumber", "number", "metaId", "validFrom").map { body.get(it)?.toString() }
        if (list.any { p -> listOf("type", "tariffId", "ckmNumber", "number", "metaId", "validFrom").map { p.get(it)?.toString() } == key }) {
            throw HttpError(409, 67207186, "pass already exists")
        }
        val pass = body.deepCopy()
        pass.addProperty("type", type)
        pass.addProperty("id", store.newId("P"))
        pass.addProperty("createdAt", Store.now())
        list += pass
        return pass
    }

    companion object {
        const val NEARBY_METERS = 2000.0
        const val MAX_COMPANIONS = 5
        val STARTED_AT = System.currentTimeMillis() / 1000 * 1000

        fun point(st: Station) = Json.obj(
            "type" to "Point",
            "coordinates" to listOf(st.longitude, st.latitude),
            "longitude" to st.longitude,
            "latitude" to st.latitude,
        )

        fun stationJson(st: Station) = Json.obj(
            "id" to st.id, "name" to st.name, "location" to point(st), "communities" to st.communities,
        )
    }
}
