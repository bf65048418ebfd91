// Stand-in for the app's backend: the user's account, settings, preferences, legal documents and feed.
package backend

import com.google.gson.JsonObject
import java.time.Instant
import java.time.LocalDate
import java.time.Period
import java.time.ZoneOffset

internal class UserHandlers(private val store: Store) {

    fun register(r: Router) {
        r.get("v1/users/me") { store.authenticate(it).let { u -> Response.ok(userDetails(u, store.isInsolvent(u.id))) } }
        r.put("v2/users/me") { updateUserDetails(it) }
        r.get("v3/users/{userId}") { userSummary(it) }
        r.delete("v3/users/{userId}") { deleteUser(it) }
        r.put("v1/users/{userId}/deactivated") { deactivate(it) }
        r.get("v1/users/{userId}/stats") { stats(it) }
        r.get("v1/users/me/notificationSettings") { Response.ok(notificationSettings(store.authenticate(it))) }
        r.put("v1/users/me/notificationSettings") { updateNotificationSettings(it) }
        r.put("v1/users/me/pushToken") { pushToken(it) }
        r.put("v1/users/me/acceptedPp") { acceptLegal(it, gtc = false) }
        r.put("v1/users/me/acceptedGtcs") { acceptLegal(it, gtc = true) }
        r.post("v1/users/me/originalCommunity") { originalCommunity(it) }
        r.get("v1/users/me/preferences") { Response.ok(preferences(store.authenticate(it))) }
        r.put("v1/users/me/preferences/mobileAnalytics") { putPreference(it, "mobileAnalytics") }
        r.put("v1/users/me/preferences/nonPtEventRetention") { putPreference(it, "nonPtEventRetention") }
        r.put("v1/users/me/preferences/smartStop") { putPreference(it, "mitaVio") }
        r.get("v2/users/me/blocked") { req ->
            val user = store.authenticate(req)
            Response.ok(Json.obj("blocked" to user.blocked, "source" to user.blockedSource))
        }
        r.put("v2/users/me/blocked") { block(it) }
        r.get("mobile/bff/v1/users/me/accountSettings") { accountSettings(it) }
        r.get("v1/users/{userId}/travelConfiguration") { travelConfiguration(it) }
        r.get("v1/users/{userId}/viewConfiguration") { viewConfiguration(it) }
        r.get("mobile/bff/v2/users/{userId}/personalInformation") { personalInformation(it) }
        r.put("mobile/bff/v1/users/{userId}/personalInformation") { updatePersonalInformation(it) }
        r.get("v1/users/{userId}/legalDocuments/pending") { pendingDocuments(it) }
        r.get("v1/users/{userId}/legalDocuments/acknowledged") { acknowledgedDocuments(it) }
        r.get("mobile/bff/v1/users/{userId}/legalDocuments/acknowledged") { acknowledgedDocuments(it) }
        r.put("v1/users/{userId}/legalDocuments/acknowledged") { acknowledge(it) }
        r.get("legal/{page}") { legalPage(it) }
        r.get("v1/users/{userId}/feedItems") { feedItems(it) }
        r.get("v1/users/{userId}/feedItems/totals") { feedTotals(it) }
        r.put("v1/users/{userId}/feedItems/{feedItemId}/isRead") { markFeedItem(it) }
        r.post("v1/custom/rkrp/users/{userId}/rejsekortCards") { rejsekortCard(it) }
        r.post("v1/fraud/users/{userId}/rootDetectionAssessments") { rootDetection(it) }
        r.post("v1/customerCare/requests") { customerCare(it) }
        r.get("v2/info") { info(it) }
        r.get("v1/info") { sdkInfo(it) }
        r.post("v1/mobileTelemetry/events") { telemetry(it) }
    }

    private fun updateUserDetails(req: Request): Response {
        val user = store.authenticate(req)
        val body = req.json()
        fun has(name: String) = body.has(name)
        if (has("firstName")) user.firstName = body.str("firstName")
        if (has("lastName")) user.lastName = body.str("lastName")
        if (has("email")) user.email = body.str("email")
        if (has("dateOfBirth")) user.dateOfBirth = body.str("dateOfBirth")?.also { checkDate(it) }
        if (has("financeEmail")) user.financeEmail = body.str("financeEmail")
        if (has("paymentMethodReminder")) user.paymentMethodReminder = body.str("paymentMethodReminder")
        body.str("language")?.let { user.language = it }
        body.str("defaultClassLevel")?.let {
            if (it != "1" && it != "2") throw HttpError.badRequest("defaultClassLevel must be 1 or 2")
            user.defaultClassLevel = it
        }
        body.str("originalCommunity")?.let { store.community(it); user.originalCommunity = it }
        body.get("additionalCommunityIds")?.takeIf { it.isJsonArray }?.let { ids ->
            val list = ids.asJsonArray.map { it.asString }
            list.forEach { store.community(it) }
            user.additionalCommunityIds.clear()
            user.additionalCommunityIds += list
        }
        return Response.ok(userDetails(user, store.isInsolvent(user.id)))
    }

    private fun userSummary(req: Request): Response {
        val user = store.userFor(req)
        val summary = userDetails(user, store.isInsolvent(user.id))
        summary.addProperty("appDomain", user.appDomain)
        summary.addProperty("journeyCount", store.journeys.values.count { it.tracker.userId == user.id })
        return Response.ok(summary)
    }

    private fun deleteUser(req: Request): Response {
        val user = store.userFor(req)
        if (store.trackers.values.any { it.userId == user.id && it.checkedOutAt == null }) {
            throw HttpError.conflict("check out before deleting the account")
        }
        store.deleteUser(user)
        return Response.noContent()
    }

    private fun deactivate(req: Request): Response {
        val user = store.userFor(req)
        user.deactivated = true
        store.endSessions(user.id)
        return Response.noContent()
    }

    /** Travel this calendar year, from the user's journeys. */
    private fun stats(req: Request): Response {
        val user = store.userFor(req)
        val yearStart = LocalDate.now(ZoneOffset.UTC).withDayOfYear(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        val meters = store.journeys.values
            .filter { it.tracker.userId == user.id && it.tracker.checkedInAt >= yearStart && it.tracker.checkedOutAt != null }
            .sumOf { it.distanceMeters }
        val km = meters / 1000.0
        return Response.ok(
            Json.obj(
                "carEquivalentCo2EmissionsThisYear" to km * CAR_CO2_GRAMS_PER_KM,
                "publicTransportCo2EmissionsThisYear" to (km * PT_CO2_GRAMS_PER_KM).toInt(),
                "travelledKmsThisYear" to km,
                "travelledMetersThisYear" to meters,
            ),
        )
    }

    private fun notificationSettings(user: User) = Json.of(user.notificationSettings) as JsonObject

    private fun updateNotificationSettings(req: Request): Response {
        val user = store.authenticate(req)
        val body = req.json()
        user.notificationSettings.keys.toList().forEach { key -> body.bool(key)?.let { user.notificationSettings[key] = it } }
        return Response.ok(notificationSettings(user))
    }

    private fun pushToken(req: Request): Response {
        val user = store.authenticate(req)
        val body = req.json()
        if (body.str("token").isNullOrBlank()) throw HttpError.badRequest("token missing")
        user.pushToken = body
        return Response.ok(JsonObject())
    }

    private fun acceptLegal(req: Request, gtc: Boolean): Response {
        val user = store.authenticate(req)
        val body = req.json()
        val version = body.str("version") ?: throw HttpError.badRequest("version missing")
        val type = if (gtc) "generalTermsAndConditions" else "privacyPolicy"
        if (store.seed.legalDocuments.none { it.type == type && it.version == version }) throw HttpError.notFound("$type $version")
        if (gtc) user.acceptedGtcs = body else user.acceptedPp = body
        user.acknowledged[type] = version
        return Response.ok(body)
    }

    private fun originalCommunity(req: Request): Response {
        val user = store.authenticate(req)
        val id = req.json().str("originalCommunity") ?: throw HttpError.badRequest("originalCommunity missing")
        store.community(id)
        user.originalCommunity = id
        return Response.ok(Json.obj("originalCommunity" to id))
    }

    private fun preferences(user: User) = Json.obj(
        "mitaVio" to Json.obj("enabled" to user.preferences["mitaVio"]),
        "mobileAnalytics" to Json.obj("enabled" to user.preferences["mobileAnalytics"]),
        "nonPtEventRetention" to Json.obj("enabled" to user.preferences["nonPtEventRetention"]),
    )

    private fun putPreference(req: Request, key: String): Response {
        val user = store.authenticate(req)
        val enabled = req.json().bool("enabled") ?: throw HttpError.badRequest("enabled missing")
        user.preferences[key] = enabled
        return Response.ok(Json.obj("enabled" to enabled))
    }

    private fun block(req: Request): Response {
        val user = store.authenticate(req)
        val body = req.json()
        user.blocked = body.bool("blocked") ?: throw HttpError.badRequest("blocked missing")
        user.blockedSource = body.str("source")
        if (user.blocked) store.endSessions(user.id)
        return Response.ok(Json.obj("blocked" to user.blocked, "source" to user.blockedSource))
    }

    private fun accountSettings(req: Request): Response {
        val user = store.authenticate(req)
        req.query["regionId"]?.let { store.community(it) }
        val half = user.fareType == "1"
        return Response.ok(
            Json.obj(
                "classLevel" to user.defaultClassLevel.toInt(),
                "fareType" to if (half) "half" else "full",
                "fareTypeDisplay" to fareTypeName(user),
                "fareTypeDescription" to if (half) "Reduced fare with a half-fare travelcard" else null,
                "sourceUrlPath" to null,
                "isAddAgreementAllowed" to !half,
            ),
        )
    }

    private fun travelConfiguration(req: Request): Response {
        val user = store.userFor(req)
        req.query["regionId"]?.let { store.community(it) }
        return Response.ok(
            Json.obj(
                "fareTypeDisplayName" to fareTypeName(user),
                "classLevel" to user.defaultClassLevel.toInt(),
                "fareType" to user.fareType.toInt(),
            ),
        )
    }

    private fun viewConfiguration(req: Request): Response {
        val user = store.userFor(req)
        val community = store.userCommunity(user)
        return Response.ok(
            Json.obj(
                "dateOfBirthConfiguration" to Json.obj(
                    "isRestricted" to (community?.dateOfBirth == "required"),
                    "minAge" to MIN_AGE,
                    "maxAge" to MAX_AGE,
                ),
                "legalConfiguration" to Json.obj(
                    "legalDocuments" to Json.obj("isPendingEnabled" to store.seed.legalDocuments.isNotEmpty()),
                ),
                "marketingConfiguration" to Json.obj("marketingConsent" to Json.obj("isVisible" to (community != null))),
                "paymentConfiguration" to Json.obj("isVisible" to (community != null)),
                "notificationsConfiguration" to Json.obj("receiptEmailSettingVisible" to (user.email != null)),
                "dataRetentionConfiguration" to Json.obj("isVisible" to true),
            ),
        )
    }

    private fun personalInformation(req: Request): Response {
        val user = store.userFor(req)
        val community = req.query["regionId"]?.let { store.community(it) } ?: store.userCommunity(user)
        fun item(value: String?, configuration: String?, index: Int, editingMode: String = "editable") = Json.obj(
            "value" to value,
            "editingMode" to editingMode,
            "configuration" to (configuration ?: "optional"),
            "index" to index,
        )
        return Response.ok(
            Json.obj(
                "firstName" to item(user.firstName, community?.firstName, 0),
                "lastName" to item(user.lastName, community?.lastName, 1),
                "dateOfBirth" to item(user.dateOfBirth, community?.dateOfBirth, 2),
                "notificationEmail" to item(user.notificationEmail ?: user.email, community?.financeEmail, 3),
                "notificationPhone" to item(user.notificationPhone ?: user.phone, "optional", 4, "verification"),
            ),
        )
    }

    private fun updatePersonalInformation(req: Request): Response {
        val user = store.userFor(req)
        val body = req.json()
        body.str("dateOfBirth")?.let { checkDate(it) }
        val phone = body.str("notificationPhone")
        if (phone != null && phone != (user.notificationPhone ?: user.phone)) {
            throw HttpError(422, 67241220, "a new phone number needs verification")
        }
        if (body.has("firstName")) user.firstName = body.str("firstName")
        if (body.has("lastName")) user.lastName = body.str("lastName")
        if (body.has("dateOfBirth")) user.dateOfBirth = body.str("dateOfBirth")
        if (body.has("notificationEmail")) user.notificationEmail = body.str("notificationEmail")
        return Response.noContent()
    }

    // ---- legal documents ----

    /** The newest version of each document type that is in force. */
    private fun currentDocuments(): List<LegalDocument> {
        val today = LocalDate.now(ZoneOffset.UTC).toString()
        return store.seed.legalDocuments.filter { it.validFrom <= today }
            .groupBy { it.type }.values.map { docs -> docs.maxBy { it.validFrom } }
    }

    /** A document's address: the seed's, relative to the stand-in's base URL (where [legalPage] serves it). */
    private fun urlOf(d: LegalDocument) = java.net.URI(store.baseUrl).resolve(d.url).toString()

    private fun legalJson(d: LegalDocument) = Json.obj("type" to d.type, "version" to d.version, "url" to urlOf(d), "validFrom" to d.validFrom)

    /** The page of the seed's document at this address: its title, version and the day it is in force from. */
    private fun legalPage(req: Request): Response {
        val d = store.seed.legalDocuments.firstOrNull { urlOf(it).endsWith("/" + req.matchedPath) } ?: throw HttpError.notFound("legal document")
        val title = d.type.replace(Regex("([A-Z])"), " $1").lowercase().replaceFirstChar { it.uppercase() }
        val html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head>" +
            "<body><h1>$title</h1><p>Version ${d.version}, in force from ${d.validFrom}.</p></body></html>"
        return Response(200, html, contentType = "text/html; charset=utf-8")
    }

    private fun pendingDocuments(req: Request): Response {
        val user = store.userFor(req)
        return Response.ok(Json.arr(currentDocuments().filter { user.acknowledged[it.type] != it.version }.map { legalJson(it) }))
    }

    private fun acknowledgedDocuments(req: Request): Response {
        val user = store.userFor(req)
        return Response.ok(
            Json.arr(
                user.acknowledged.mapNotNull { (type, version) ->
                    store.seed.legalDocuments.firstOrNull { it.type == type && it.version == version }
                }.map { legalJson(it) },
            ),
        )
    }

    private fun acknowledge(req: Request): Response {
        val user = store.userFor(req)
        val docs = req.jsonElement().takeIf { it.isJsonArray }?.asJsonArray ?: throw HttpError.badRequest("a list of documents is expected")
        val pairs = docs.map { it.asJsonObject.let { d -> (d.str("type") ?: "") to (d.str("version") ?: "") } }
        pairs.forEach { (type, version) ->
            if (store.seed.legalDocuments.none { it.type == type && it.version == version }) throw HttpError.notFound("legal document $type $version")
        }
        pairs.forEach { (type, version) -> user.acknowledged[type] = version }
        return Response.noContent()
    }

    // ---- app feed ----

    private fun feedItems(req: Request): Response {
        val user = store.userFor(req)
        val items = req.query["items"]?.toIntOrNull() ?: 50
        return Response.ok(
            Json.arr(
                store.feedItems.values.filter { it.userId == user.id }.sortedByDescending { it.createdAt }.take(items).map {
                    Json.obj(
                        "body" to it.body, "createdAt" to iso(it.createdAt), "header" to it.header, "id" to it.id,
                        "isRead" to it.isRead, "mainImage" to null,
                    )
                },
            ),
        )
    }

    private fun feedTotals(req: Request): Response {
        val user = store.userFor(req)
        return Response.ok(Json.obj("unreadItems" to store.feedItems.values.count { it.userId == user.id && !it.isRead }))
    }

    private fun markFeedItem(req: Request): Response {
        val user = store.userFor(req)
        val item = store.feedItems[req.param("feedItemId")]?.takeIf { it.userId == user.id } ?: throw HttpError.notFound("feed item")
        item.isRead = req.json().bool("isRead") ?: true
        return Response.ok(Json.obj("isRead" to item.isRead))
    }

    private fun rejsekortCard(req: Request): Response {
        val user = store.userFor(req)
        val card = req.json().str("rejsekortCardId")?.trim() ?: throw HttpError.badRequest("rejsekortCardId missing")
        if (card.length < 8 || !card.all { it.isDigit() }) throw HttpError(422, 67241221, "not a Rejsekort card number")
        if (store.users.values.any { it.id != user.id && card in it.rejsekortCards }) throw HttpError.conflict("card belongs to another account")
        if (card !in user.rejsekortCards) user.rejsekortCards += card
        return Response.noContent()
    }

    private fun rootDetection(req: Request): Response {
        val user = store.userFor(req)
        val body = req.json()
        if (body.str("detectionLibrary") == null) throw HttpError.badRequest("detectionLibrary missing")
        user.rootAssessments += body
        return Response.noContent()
    }

    private fun customerCare(req: Request): Response {
        val user = store.authenticate(req)
        val body = req.json()
        if (body.str("email").isNullOrBlank()) throw HttpError.badRequest("email missing")
        body.str("journeyId")?.let { id ->
            store.journeys[id]?.takeIf { it.tracker.userId == user.id } ?: throw HttpError.notFound("journey $id")
        }
        val id = store.newId("CC")
        store.customerCareRequests += body.deepCopy().apply { addProperty("id", id); addProperty("userId", user.id) }
        return Response.created(Json.obj("id" to id))
    }

    private fun info(req: Request): Response = Response.ok(
        Json.obj(
            "clientCompatibility" to compatibility(req),
            "downloadPageUrl" to DOWNLOAD_PAGE,
            "legalDocuments" to currentDocuments().map { legalJson(it) },
            "time" to Store.now(),
        ),
    )

    private fun sdkInfo(req: Request): Response {
        val docs = currentDocuments()
        return Response.ok(
            Json.obj(
                "clientCompatibility" to compatibility(req),
                "time" to iso(Store.now()),
                "downloadPageUrl" to DOWNLOAD_PAGE,
                "gtcMetaUrl" to docs.firstOrNull { it.type == "generalTermsAndConditions" }?.let { urlOf(it) },
                "ppMetaUrl" to docs.firstOrNull { it.type == "privacyPolicy" }?.let { urlOf(it) },
                "wrwMetaUrl" to docs.firstOrNull { it.type == "rightOfWithdrawalWaiver" }?.let { urlOf(it) },
            ),
        )
    }

    /** Every client is "latest" unless it names no version at all in its User-Agent. */
    private fun compatibility(req: Request) = if (req.header("user-agent").isNullOrBlank()) "unsupported" else "latest"

    private fun telemetry(req: Request): Response {
        val events = req.json().get("events")?.takeIf { it.isJsonArray } ?: throw HttpError.badRequest("events missing")
        store.telemetry.addAll(events.asJsonArray)
        return Response.ok(JsonObject())
    }

    private fun fareTypeName(user: User) = if (user.fareType == "1") "Half fare" else "Full fare"

    private fun checkDate(s: String) {
        val date = try {
            LocalDate.parse(s.take(10))
        } catch (e: Exception) {
            throw HttpError.badRequest("dateOfBirth must be YYYY-MM-DD")
        }
        val age = Period.between(date, LocalDate.now(ZoneOffset.UTC)).years
        if (age < 0 || age > MAX_AGE) throw HttpError(422, 67240449, "date of birth out of range")
    }

    companion object {
        const val DOWNLOAD_PAGE = "https://backend.example/download"
        const val MIN_AGE = 16
        const val MAX_AGE = 120
        const val CAR_CO2_GRAMS_PER_KM = 186.0
        const val PT_CO2_GRAMS_PER_KM = 7.0

        /** The SDK's user details (the fields UserDetailsImpl reads). */
        fun userDetails(user: User, insolvent: Boolean = false) = Json.obj(
            "firstName" to user.firstName,
            "lastName" to user.lastName,
            "originalCommunity" to user.originalCommunity,
            "additionalCommunityIds" to user.additionalCommunityIds,
            "phone" to user.phone,
            "email" to user.email,
            "dateOfBirth" to user.dateOfBirth,
            "language" to user.language,
            "financeEmail" to user.financeEmail,
            "paymentMethodReminder" to user.paymentMethodReminder,
            "referralCode" to user.referralCode,
            "defaultClassLevel" to user.defaultClassLevel,
            "id" to user.id,
            "account" to user.account,
            "insolvent" to insolvent,
            "blocked" to user.blocked,
            "archived" to user.deactivated,
            "clientOptions" to user.clientOptions,
            "extIds" to user.extIds.values.toList(),
            "acceptedGtcs" to user.acceptedGtcs,
            "acceptedPp" to user.acceptedPp,
        )
    }
}
