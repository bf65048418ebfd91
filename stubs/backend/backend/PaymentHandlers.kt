// Stand-in for the app's backend: payment profiles and methods, provider registrations, transactions, vouchers and credit.
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Answers the app's and the SDK's payment calls from the in-memory Store: register binds each
 * route to a handler, which authenticates the caller, reads or changes the user's profiles,
 * methods, registrations, transactions, vouchers or credit items, and renders the JSON that the
 * SDK parses. The Adyen, Datatrans, MobilePay and Evdedor flows reach no provider: each one
 * creates a Registration that stays pending until a test calls confirmPaymentRegistration or
 * refusePaymentRegistration. The server takes the store's lock around each dispatch, so every
 * handler runs alone on the maps it reads and changes.
 */
internal class PaymentHandlers(private val store: Store) {

    fun register(r: Router) {
        r.get("v1/users/me/paymentProfiles") { req ->
            val user = store.authenticate(req)
            // as the active one's: a user without any profile gets the default one, made on this first use (the list
            // read before the active one named no profile, and the app kept that list)
            if (store.profilesOf(user.id).isEmpty()) store.createProfile(user.id, "Private", listOf("private"))
            Response.ok(Json.arr(store.profilesOf(user.id).map { profileJson(it) }))
        }
        r.post("v2/users/me/paymentProfiles") { createProfile(it) }
        r.post("v1/users/me/paymentProfiles") { defaultProfile(it) }
        r.get("v1/users/me/paymentProfiles/active") { req ->
            val user = store.authenticate(req)
            // a user without any profile gets the default one, made on this first use (the SDK reads no content as an error)
            store.activeProfile(user.id)?.let { Response.ok(profileJson(it)) }
                ?: if (store.profilesOf(user.id).isEmpty()) defaultProfile(req) else Response.noContent()
        }
        r.get("v1/users/me/paymentProfile") { req ->
            val user = store.authenticate(req)
            Response.ok(profileJson(store.activeProfile(user.id) ?: throw HttpError.notFound("payment profile")))
        }
        r.put("v1/users/me/paymentProfiles/{paymentProfileId}/active") { activate(it) }
        r.post("v1/users/me/paymentProfiles/{paymentProfileId}/paymentMethods") { createMethod(it) }
        r.delete("v1/users/me/paymentProfiles/{paymentProfileId}/paymentMethods/{paymentMethodId}") { deleteMethod(it) }
        r.put("v1/users/me/paymentProfiles/{paymentProfileId}/paymentProcessingConfig") { reorder(it) }
        r.get("mobile/bff/v1/users/{userId}/paymentSettings") { paymentSettings(it) }
        r.post("v2/users/me/adyen/paymentMethods") { adyenPaymentMethods(it) }
        r.post("v2/users/me/adyen/payments") { adyenPayment(it) }
        r.post("v2/users/me/adyen/payments/details") { adyenDetails(it) }
        r.post("v1/users/me/datatrans/regions/{regionId}/transactions") { datatransToken(it) }
        r.post("v2/users/me/datatrans/regions/{regionId}/hta-plus/availability") { halbtaxPlusAvailability(it) }
        r.post("v1/users/{userId}/mobilePay/paymentMethods") { mobilePayAgreement(it) }
        r.post("v1/users/{userId}/mobilePay/paymentProfiles/{paymentProfileId}/paymentMethods") { providerMethod(it, "mobilePay") }
        r.post("v1/users/{userId}/evdedorPlus/session") { evdedorSession(it) }
        r.post("v1/users/{userId}/evdedorPlus/paymentProfiles/{paymentProfileId}/paymentMethods") { providerMethod(it, "evdedorPlus") }
        r.get("v2/users/me/transactions") { req ->
            val user = store.authenticate(req)
            val all = store.transactions.values.filter { it.userId == user.id }.sortedByDescending { it.createdAt }
            Response.page(req, paginate(req, all, 20) { it.id }) { transactionJson(it as Transaction) }
        }
        r.get("v2/users/me/transactions/{transactionId}") { req ->
            val user = store.authenticate(req)
            val t = store.transactions[req.param("transactionId")]?.takeIf { it.userId == user.id }
                ?: throw HttpError.notFound("transaction")
            Response.ok(transactionJson(t))
        }
        r.get("v1/users/me/vouchers") { vouchers(it) }
        r.get("v1/users/me/creditHistory/{communityId}") { creditHistory(it) }
        r.get("v1/users/me/creditHistory/{communityId}/total") { creditTotal(it) }
    }

    // ---- profiles and methods ----

    /** The profile as the SDK reads it: its billing account holds the owner's payment methods and whether it is insolvent. */
    private fun profileJson(p: PaymentProfile) = Json.obj(
        "id" to p.id,
        "name" to p.name,
        "tags" to p.tags,
        "billingAccount" to Json.obj(
            "name" to p.name,
            "insolvent" to store.isInsolvent(p.userId),
            "ownerInfo" to Json.obj("paymentMethods" to listed(p).map { methodJson(it) }),
        ),
    )

    /**
     * The profile's methods as the user sees them: with, pending, each card that the user sent to Adyen and that
     * waits for the provider (its registration; the provider's confirmation makes it the profile's method), in the
     * order that the user last gave them (those it names first).
     */
    private fun listed(p: PaymentProfile) = (p.methods + store.registrations.values
        .filter { it.provider == "adyen" && it.paymentProfileId == p.id && it.status == "pending" && it.paymentMethodId == null }
        .map { PaymentMethod(it.reference, it.type, it.alias, it.provider, it.createdAt).apply { status = "pending"; displayName = displayNameOf(type) } })
        .sortedBy { m -> p.order.indexOf(m.id).takeIf { it >= 0 } ?: Int.MAX_VALUE }

    /** A payment method as the SDK reads it; its status is named as the SDK's enum names it. */
    private fun methodJson(m: PaymentMethod) = Json.obj(
        "type" to m.type,
        "id" to m.id,
        "displayName" to m.displayName,
        "createdAt" to m.createdAt,
        "status" to m.status.uppercase(),
        "paymentProviderType" to m.providerType,
    )

    private fun createProfile(req: Request): Response {
        val user = store.authenticate(req)
        val body = req.json()
        val name = body.str("name")?.takeIf { it.isNotBlank() } ?: throw HttpError.badRequest("name missing")
        val tags = body.get("tags")?.takeIf { it.isJsonArray }?.asJsonArray?.map { tagOf(it) } ?: emptyList()
        // a profile of these tags (private, work) is the user's one of that kind: the app names it in the user's language
        store.profilesOf(user.id).firstOrNull { tags.isNotEmpty() && it.tags.containsAll(tags) }?.let { return Response.ok(profileJson(it)) }
        if (store.profilesOf(user.id).any { it.name.equals(name, ignoreCase = true) }) throw HttpError(409, 33619968, "profile $name exists")
        return Response.created(profileJson(store.createProfile(user.id, name, tags)))
    }

    private fun tagOf(e: JsonElement) = if (e.isJsonObject) e.asJsonObject.str("value", "name").orEmpty() else e.asString

    /** The user's default profile, made on first use, becomes the active one. */
    private fun defaultProfile(req: Request): Response {
        val user = store.authenticate(req)
        val profile = store.profilesOf(user.id).firstOrNull() ?: store.createProfile(user.id, "Private", listOf("private"))
        store.profilesOf(user.id).forEach { it.active = it === profile }
        return Response.ok(profileJson(profile))
    }

    private fun activate(req: Request): Response {
        val user = store.authenticate(req)
        val profile = store.profileOf(user, req.param("paymentProfileId"))
        if (store.trackers.values.any { it.userId == user.id && it.checkedOutAt == null }) {
            throw HttpError(409, 67371521, "the payment profile cannot change during a journey")
        }
        store.profilesOf(user.id).forEach { it.active = it === profile }
        return Response.ok(profileJson(profile))
    }

    private fun createMethod(req: Request): Response {
        val user = store.authenticate(req)
        val profile = store.profileOf(user, req.param("paymentProfileId"))
        val body = req.json()
        val type = body.str("type") ?: throw HttpError.badRequest("payment method type missing")
        val alias = body.str("alias")?.takeIf { it.isNotBlank() } ?: throw HttpError.badRequest("alias missing")
        if (profile.methods.any { it.alias == alias }) throw HttpError(409, 33619968, "payment method exists")
        expired(body.get("expiry"))?.let { throw HttpError(422, 67240704, "card expired $it") }
        val method = PaymentMethod(store.newId("PM"), type, alias, body.str("paymentProviderType") ?: "datatrans", Store.now())
        method.expiry = body.get("expiry")
        method.maskedCreditCard = body.str("maskedCreditCard")
        method.displayName = method.maskedCreditCard ?: displayNameOf(type)
        method.communityId = body.str("paypalCommunityId")
        profile.methods += method
        return Response.created(methodJson(method))
    }

    /** "MM/YYYY" of a past month when the expiry {month, year} lies before this month. */
    private fun expired(expiry: JsonElement?): String? {
        val o = expiry?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        val month = o.str("month")?.toIntOrNull() ?: return null
        val year = o.str("year")?.toIntOrNull()?.let { if (it < 100) 2000 + it else it } ?: return null
        val now = java.time.YearMonth.now()
        return if (java.time.YearMonth.of(year, month).isBefore(now)) "%02d/%d".format(month, year) else null
    }

    private fun deleteMethod(req: Request): Response {
        val user = store.authenticate(req)
        val profile = store.profileOf(user, req.param("paymentProfileId"))
        val method = listed(profile).firstOrNull { it.id == req.param("paymentMethodId") }
            ?: throw HttpError(404, 50561031, "payment method not found")
        val last = method.status == "authorized" && profile.methods.count { it.status == "authorized" } == 1
        if (last && profile.active && store.trackers.values.any { it.userId == user.id && it.checkedOutAt == null }) {
            throw HttpError(409, 67371521, "the payment method is needed for the journey in progress")
        }
        if (last && store.transactions.values.any { it.userId == user.id && it.status != "SETTLED" }) {
            throw HttpError(409, 67371524, "the payment method is needed for unsettled transactions")
        }
        // a pending one is its registration: the provider's later answer finds none
        if (!profile.methods.remove(method)) store.registrations.remove(method.id)
        return Response.ok(JsonObject())
    }

    private fun reorder(req: Request): Response {
        val user = store.authenticate(req)
        val profile = store.profileOf(user, req.param("paymentProfileId"))
        val body = req.jsonElement()
        val list = when {
            body.isJsonArray -> body.asJsonArray
            body.isJsonObject -> body.asJsonObject.entrySet().firstOrNull { it.value.isJsonArray }?.value?.asJsonArray
            else -> null
        } ?: throw HttpError.badRequest("an ordering of payment method ids is expected")
        val ids = list.map { if (it.isJsonObject) it.asJsonObject.str("id", "value").orEmpty() else it.asString }
        if (ids.toSet() != listed(profile).map { it.id }.toSet()) throw HttpError.badRequest("the ordering must name every payment method once")
        val byId = profile.methods.associateBy { it.id }
        profile.methods.clear()
        ids.forEach { id -> byId[id]?.let { profile.methods += it } }
        profile.order = ids
        return Response.ok(Json.arr(ids))
    }

    private fun paymentSettings(req: Request): Response {
        val user = store.userFor(req)
        req.query["regionId"]?.let { store.community(it) }
        val profiles = store.profilesOf(user.id)
        val failed = store.transactions.values.any { it.userId == user.id && it.failed && it.status != "SETTLED" }
        return Response.ok(
            Json.obj(
                "errorBannerMessage" to if (failed) "A payment could not be collected. Please check your payment method." else null,
                "isPaymentProfileSelectionAvailable" to (profiles.size > 1),
                "paymentProfiles" to profiles.map { p ->
                    Json.obj(
                        "id" to p.id,
                        "name" to p.name,
                        "tags" to p.tags,
                        "errorDescription" to if (p.methods.none { it.status == "authorized" }) "No valid payment method" else null,
                        "isActive" to p.active,
                        "isSelectable" to p.methods.any { it.status == "authorized" },
                        "paymentMethods" to listed(p).mapIndexed { i, m ->
                            Json.obj(
                                "id" to m.id,
                                "title" to m.displayName,
                                "description" to if (m.status == "pending") "Waiting for confirmation" else null,
                                "isDescriptionError" to (m.status == "refused"),
                                "type" to m.type,
                                "action" to Json.obj(
                                    "type" to "openPaymentMethodDetails",
                                    "title" to m.displayName,
                                    "paymentProfileId" to p.id,
                                    "paymentMethodId" to m.id,
                                    "expiryDate" to expiryText(m.expiry),
                                    "addedOn" to isoDate(m.createdAt, "UTC"),
                                    "makePrimaryState" to if (i == 0) "unavailable" else "available",
                                    "deletionState" to "available",
                                    "isCheckBalanceAvailable" to (m.type == "reka"),
                                ),
                            )
                        },
                        "actions" to listOf(Json.obj("type" to "addPaymentMethod", "paymentProfileId" to p.id, "actionState" to "available")),
                    )
                },
            ),
        )
    }

    private fun expiryText(e: JsonElement?): String? = e?.takeIf { it.isJsonObject }?.asJsonObject?.let { o ->
        val m = o.str("month") ?: return null
        val y = o.str("year") ?: return null
        "%02d/%s".format(m.toInt(), y.takeLast(2))
    }

    // ---- provider flows: each registration waits for the provider (a test's confirmPaymentRegistration) ----

    private fun registration(user: User, provider: String, type: String, profileId: String?, alias: String): Registration {
        val reg = Registration(store.newId("REG"), user.id, provider, type, profileId, alias, Store.now())
        store.registrations[reg.reference] = reg
        return reg
    }

    private fun adyenPaymentMethods(req: Request): Response {
        val user = store.authenticate(req)
        val body = req.json()
        body.str("paymentProfileId")?.let { store.profileOf(user, it) }
        val request = body.objOf("request") ?: throw HttpError.badRequest("request missing")
        val allowed = request.get("allowedPaymentMethods")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }
            ?: ADYEN_TYPES.keys.toList()
        val blocked = request.get("blockedPaymentMethods")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()
        val methods = ADYEN_TYPES.filterKeys { it in allowed && it !in blocked }.map { (type, name) ->
            if (type == "scheme") Json.obj("type" to type, "name" to name, "brands" to listOf("visa", "mc", "amex"))
            else Json.obj("type" to type, "name" to name)
        }
        // storedPaymentMethods is always an empty list here, whereas Adyen lists the shopper's
        // stored methods when the request names a shopperReference.
        return Response.ok(Json.obj("paymentMethods" to methods, "storedPaymentMethods" to emptyList<Any>()))
    }

    /** Adyen's answer stays "Pending" until the provider (a test) confirms the registration. */
    private fun adyenPayment(req: Request): Response {
        val user = store.authenticate(req)
        val body = req.json()
        val profileId = body.str("paymentProfileId")?.also { store.profileOf(user, it) }
        val request = body.objOf("request") ?: throw HttpError.badRequest("request missing")
        val pm = request.objOf("paymentMethod") ?: throw HttpError.badRequest("paymentMethod missing")
        val adyenType = pm.str("type") ?: throw HttpError.badRequest("paymentMethod type missing")
        if (adyenType !in ADYEN_TYPES) throw HttpError(422, 67240704, "payment method $adyenType not offered")
        val type = when (adyenType) {
            "scheme" -> when (pm.str("brand")) { "mc" -> "masterCard"; "amex" -> "amex"; else -> "visa" }
            "googlepay" -> "googlePay"
            "applepay" -> "applePay"
            "klarna_paynow" -> "klarnaPayNow"
            "paypal" -> "payPal"
            else -> adyenType
        }
        val reg = registration(user, "adyen", type, profileId, "adyen-" + store.secret().take(12))
        // No payment reaches Adyen, so the result code is always Pending on this first answer,
        // whereas Adyen can answer a card payment at once with Authorised or Refused, or with an
        // action; it changes only after a test confirms or refuses the registration.
        return Response.ok(adyenResult(reg, request.str("reference")))
    }

    private fun adyenDetails(req: Request): Response {
        val user = store.authenticate(req)
        val body = req.json()
        val request = body.objOf("request") ?: body
        val ref = request.str("pspReference", "paymentData")
        val reg = store.registrations[ref]?.takeIf { it.userId == user.id }
            ?: store.registrations.values.lastOrNull { it.userId == user.id && it.provider == "adyen" }
            ?: throw HttpError.notFound("payment")
        return Response.ok(adyenResult(reg, null))
    }

    private fun adyenResult(reg: Registration, merchantReference: String?) = Json.obj(
        "resultCode" to when (reg.status) { "authorized" -> "Authorised"; "refused" -> "Refused"; else -> "Pending" },
        "pspReference" to reg.reference,
        "merchantReference" to (merchantReference ?: reg.reference),
        "paymentData" to reg.reference,
        "paymentMethodId" to reg.paymentMethodId,
        "paymentMethod" to adyenMethodOf(reg.type),
    )

    /** Adyen's name of a registered method's type (a card's scheme and brand). */
    private fun adyenMethodOf(type: String) = when (type) {
        "visa" -> Json.obj("type" to "scheme", "brand" to "visa")
        "masterCard" -> Json.obj("type" to "scheme", "brand" to "mc")
        "amex" -> Json.obj("type" to "scheme", "brand" to "amex")
        "googlePay" -> Json.obj("type" to "googlepay")
        "applePay" -> Json.obj("type" to "applepay")
        "klarnaPayNow" -> Json.obj("type" to "klarna_paynow")
        "payPal" -> Json.obj("type" to "paypal")
        else -> Json.obj("type" to type)
    }

    /** A Datatrans mobile token for the card registration screen of the region. */
    private fun datatransToken(req: Request): Response {
        val user = store.authenticate(req)
        val region = store.community(req.param("regionId"))
        // The registration's type is always visa at this point, whatever card the person enters,
        // and the returned mobileToken is this registration's reference, not a token issued by
        // Datatrans.
        val reg = registration(user, "datatrans", "visa", store.activeProfile(user.id)?.id, "dt-" + region.id + "-" + store.secret().take(12))
        return Response.ok(Json.obj("mobileToken" to reg.reference, "token" to reg.reference))
    }

    /** Half-fare plus is offered to holders of a valid half-fare travelcard. */
    private fun halbtaxPlusAvailability(req: Request): Response {
        val user = store.authenticate(req)
        store.community(req.param("regionId"))
        val body = req.json()
        if (body.str("token").isNullOrBlank() || body.str("businessPartner").isNullOrBlank()) {
            throw HttpError.badRequest("token and businessPartner are required")
        }
        val now = Store.now()
        val halfFare = store.passes[user.id].orEmpty().firstOrNull { p ->
            p.str("type") == "halfFare" && (p.get("validTo")?.takeIf { !it.isJsonNull }?.asLong ?: Long.MAX_VALUE) > now
        }
        return Response.ok(
            if (halfFare != null) {
                Json.obj(
                    "available" to true, "reason" to null,
                    "expirationDate" to halfFare.get("validTo")?.takeIf { !it.isJsonNull }?.let { isoDate(it.asLong, "UTC") },
                )
            } else {
                Json.obj("available" to false, "reason" to "noHalfFareTravelcard", "expirationDate" to null)
            },
        )
    }

    private fun mobilePayAgreement(req: Request): Response {
        val user = store.userFor(req)
        val profileId = req.json().str("paymentProfileId") ?: throw HttpError.badRequest("paymentProfileId missing")
        store.profileOf(user, profileId)
        val reg = registration(user, "mobilePay", "mobilePay", profileId, "mp-" + store.secret().take(12))
        return Response.ok(
            Json.obj(
                "alias" to reg.alias,
                "confirmationLink" to "${store.baseUrl}providers/mobilePay/agreements/${reg.reference}",
                "createdAt" to iso(reg.createdAt),
                "displayName" to "MobilePay",
                "id" to reg.reference,
                "paymentMethodRef" to reg.reference,
                "paymentProviderType" to "mobilePay",
                "status" to reg.status,
                "userId" to user.id,
            ),
        )
    }

    private fun evdedorSession(req: Request): Response {
        val user = store.userFor(req)
        val reg = registration(user, "evdedorPlus", "evdedorPlus", store.activeProfile(user.id)?.id, "ev-" + store.secret().take(12))
        return Response.ok(Json.obj("sessionId" to reg.reference))
    }

    /**
     * The app adds the method of a provider agreement by its alias: the method is pending until the
     * provider confirms the agreement.
     */
    private fun providerMethod(req: Request, provider: String): Response {
        val user = store.userFor(req)
        val profile = store.profileOf(user, req.param("paymentProfileId"))
        val alias = req.json().str("alias")?.takeIf { it.isNotBlank() } ?: throw HttpError.badRequest("alias missing")
        val reg = store.registrations.values.lastOrNull { it.userId == user.id && it.provider == provider && (it.alias == alias || it.reference == alias) }
            ?: registration(user, provider, provider, profile.id, alias)
        val method = reg.paymentMethodId?.let { id -> profile.methods.firstOrNull { it.id == id } }
            ?: PaymentMethod(store.newId("PM"), reg.type, alias, provider, Store.now()).also {
                it.status = if (reg.status == "authorized") "authorized" else "pending"
                it.displayName = if (provider == "mobilePay") "MobilePay" else "Evdedor+"
                profile.methods += it
                reg.paymentMethodId = it.id
            }
        return Response.created(
            Json.obj(
                "alias" to alias,
                "createdAt" to iso(method.createdAt),
                "displayName" to method.displayName,
                "externalId" to reg.reference,
                "id" to method.id,
                "paymentMethodRef" to reg.reference,
                "paymentProviderType" to provider,
                "status" to method.status,
                "userId" to user.id,
            ),
        )
    }

    // ---- transactions, vouchers, credit ----

    private fun transactionJson(t: Transaction): JsonObject {
        val zone = store.seed.communities[t.communityId]?.timeZone ?: "UTC"
        return Json.obj(
            "type" to "invoice",
            "id" to t.id,
            "externalId" to t.externalId,
            "userId" to t.userId,
            "currency" to t.currency,
            "amount" to t.amount,
            "community" to t.communityId,
            "createdAt" to t.createdAt,
            "openedAt" to t.createdAt,
            "settledAt" to t.settledAt,
            "transactionDate" to isoDate(t.createdAt, zone),
            "status" to t.status,
            "billingAccount" to billingAccountOf(t),
            "items" to t.items.map { item -> itemJson(item) },
        )
    }

    /** The billing account that the transaction's journey was paid from (the SDK reads its name). */
    private fun billingAccountOf(t: Transaction): JsonObject {
        val profile = t.items.firstNotNullOfOrNull { item -> item.str("journeyId")?.let { store.journeys[it]?.paymentProfileId } }
            ?.let { store.paymentProfiles[it] } ?: store.activeProfile(t.userId)
        return Json.obj("name" to profile?.name.orEmpty())
    }

    private fun itemJson(item: JsonObject): JsonObject {
        if (item.str("type") == "voucher") {
            val campaign = item.str("campaignId")?.let { store.seed.campaigns[it] }
            return item.deepCopy().apply { addProperty("campaignName", campaign?.displayName) }
        }
        if (item.str("type") != "journey") return item
        val j = store.journeys[item.str("journeyId")] ?: return item
        val start = store.seed.stations[j.tracker.checkInStationId]
        val end = j.checkOutStationId?.let { store.seed.stations[it] }
        return item.deepCopy().apply {
            addProperty("journeyPrice", j.price)
            add("start", Json.obj("at" to j.tracker.checkedInAt, "stationName" to start?.name))
            add("end", Json.obj("at" to j.tracker.checkedOutAt, "stationName" to end?.name))
            add("ticketOptions", Json.obj("classLevel" to j.tracker.classLevel, "fareTypeDisplayName" to null))
        }
    }

    private fun vouchers(req: Request): Response {
        val user = store.authenticate(req)
        val items = req.query["items"]?.toIntOrNull() ?: 100
        return Response.ok(
            Json.arr(
                store.vouchers.values.filter { it.userId == user.id }.sortedByDescending { it.createdAt }.take(items).map { v ->
                    Json.obj(
                        "id" to v.id, "userId" to v.userId, "validCommunityIds" to v.communityIds,
                        "origin" to Json.obj("type" to "campaign", "campaignId" to v.campaignId),
                        "currency" to v.currency, "initialAmount" to v.initialAmount, "amount" to v.amount,
                        "createdAt" to v.createdAt, "validUntil" to v.validUntil, "redemptions" to v.redemptions,
                    )
                },
            ),
        )
    }

    private fun creditHistory(req: Request): Response {
        val user = store.authenticate(req)
        val community = store.community(req.param("communityId"))
        val all = store.creditItems.filter { it.userId == user.id && it.communityId == community.id }.sortedByDescending { it.createdAt }
        return Response.page(req, paginate(req, all, 10) { it.id }) { item ->
            val c = item as CreditItem
            Json.obj(
                "type" to c.type, "id" to c.id, "userId" to c.userId, "amount" to c.amount, "currency" to c.currency,
                "description" to c.description, "createdAt" to c.createdAt, "timestamp" to c.createdAt,
                "campaignId" to c.campaignId, "voucherId" to c.voucherId, "appliqInstanceId" to c.campaignId,
            )
        }
    }

    /** The credit still available in the community: what is left on valid vouchers. */
    private fun creditTotal(req: Request): Response {
        val user = store.authenticate(req)
        val community = store.community(req.param("communityId"))
        val amount = store.vouchers.values.filter {
            it.userId == user.id && community.id in it.communityIds && (it.validUntil == null || it.validUntil > Store.now())
        }.sumOf { it.amount }
        return Response.ok(Json.obj("amount" to amount, "currency" to community.currency))
    }

    companion object {
        /** What the region's Adyen account offers, by Adyen type. */
        val ADYEN_TYPES = linkedMapOf(
            "scheme" to "Credit Card",
            "twint" to "TWINT",
            "googlepay" to "Google Pay",
            "paypal" to "PayPal",
            "klarna_paynow" to "Klarna",
            "bcmc" to "Bancontact",
            "applepay" to "Apple Pay",
        )

        fun displayNameOf(type: String) = when (type) {
            "twint" -> "TWINT"
            "payPal" -> "PayPal"
            "googlePay" -> "Google Pay"
            "applePay" -> "Apple Pay"
            "mobilePay" -> "MobilePay"
            "sepaLastschrift" -> "SEPA direct debit"
            "klarnaPayNow" -> "Klarna"
            else -> type.replaceFirstChar { it.uppercase() }
        }
    }
}
