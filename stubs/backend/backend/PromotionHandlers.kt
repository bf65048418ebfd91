// Stand-in for the app's backend: campaigns joined by promo code, and lab experiments joined by code.
package backend

import com.google.gson.JsonObject

internal class PromotionHandlers(private val store: Store) {

    fun register(r: Router) {
        r.get("v2/users/me/campaigns") { req ->
            val user = store.authenticate(req)
            Response.ok(Json.arr(joined(user).map { campaignJson(it) }))
        }
        r.get("v2/users/me/campaigns/{promotionId}") { req ->
            store.authenticate(req)
            Response.ok(campaignJson(campaign(req.param("promotionId"))))
        }
        r.post("v2/users/me/promoCodeEntries") { promoCodeEntry(it) }
        r.post("v1/users/me/promoCodeEntries") { legacyPromoCodeEntry(it) }
        r.post("v1/users/me/campaigns/{promotionId}/leaveRequest") { leave(it) }
        r.get("v2/ftqLabExperiment") { currentExperiment(it) }
        r.get("v2/ftqLabExperiments/code:{code}") { joinExperiment(it) }
        r.get("campaigns/{page}") { campaignPage(it) }
    }

    /** A campaign's conditions page: the seed's address, relative to the stand-in's base URL (where [campaignPage] serves it). */
    private fun urlOf(c: Campaign) = c.descriptionUrl?.let { java.net.URI(store.baseUrl).resolve(it).toString() }

    /** The conditions page of the seed's campaign at this address: its name and credit. */
    private fun campaignPage(req: Request): Response {
        val c = store.seed.campaigns.values.firstOrNull { urlOf(it)?.endsWith("/" + req.matchedPath) == true }
            ?: throw HttpError.notFound("campaign page")
        val html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>${c.displayName}</title></head>" +
            "<body><h1>${c.displayName}</h1><p>Conditions of the campaign.</p></body></html>"
        return Response(200, html, contentType = "text/html; charset=utf-8")
    }

    private fun campaign(id: String) = store.seed.campaigns[id] ?: throw HttpError.notFound("campaign $id")

    private fun joined(user: User) = store.participations[user.id].orEmpty().mapNotNull { store.seed.campaigns[it] }

    private fun campaignJson(c: Campaign) = Json.obj(
        "id" to c.id,
        "appliqName" to c.appliqName,
        "displayName" to c.displayName,
        "descriptionUrl" to urlOf(c),
        "expiresAt" to null,
        "expiresByInstance" to (c.validDays != null),
        "participantsCanLeave" to true,
        "requiresAuth" to true,
    )

    /**
     * A code joins its campaign and grants its voucher; a campaign with conditions first answers
     * with a confirmation token, and the entry repeated with that token (or accepted terms) joins.
     */
    private fun promoCodeEntry(req: Request): Response {
        val user = store.authenticate(req)
        val body = req.json()
        val code = body.str("promoCode")?.trim() ?: throw HttpError.badRequest("promoCode missing")
        val campaign = checkCode(user, code)
        val confirmToken = req.query["confirmToken"]
        if (campaign.requiresAcceptingConditions && body.bool("acceptedTerms") != true) {
            if (confirmToken == null) {
                val token = "CT-" + store.secret().take(20)
                store.promoConfirmations[token] = user.id to campaign.id
                return Response.ok(
                    Json.obj(
                        "promoCode" to code,
                        "confirm" to Json.obj(
                            "token" to token, "type" to "confirmHtml", "confirmButton" to "accept",
                            "requiresAcceptingConditions" to true, "url" to urlOf(campaign),
                        ),
                        "postSteps" to emptyList<Any>(),
                    ),
                )
            }
            val pending = store.promoConfirmations.remove(confirmToken)
            if (pending != user.id to campaign.id) throw HttpError(422, 67240195, "confirmation does not belong to this code")
        }
        join(user, campaign)
        return Response.ok(
            Json.obj(
                "promoCode" to code,
                "confirm" to null,
                "postSteps" to listOf(Json.obj("type" to "showVouchers", "url" to null)),
            ),
        )
    }

    private fun legacyPromoCodeEntry(req: Request): Response {
        val user = store.authenticate(req)
        val code = req.json().str("promoCode")?.trim() ?: throw HttpError.badRequest("promoCode missing")
        val campaign = checkCode(user, code)
        if (campaign.requiresAcceptingConditions) throw HttpError(422, 67240195, "this code needs its conditions accepted")
        join(user, campaign)
        return Response.ok(Json.obj("promoCode" to code))
    }

    private fun checkCode(user: User, code: String): Campaign {
        val campaign = store.seed.campaigns.values.firstOrNull { it.promoCode.equals(code, ignoreCase = true) }
            ?: throw HttpError(404, 67240193, "promo code not found")
        if (campaign.id in store.participations[user.id].orEmpty()) throw HttpError(409, 67240194, "promo code already used")
        val home = user.originalCommunity
        if (home != null && home !in campaign.communityIds && user.additionalCommunityIds.none { it in campaign.communityIds }) {
            throw HttpError(422, 67240196, "promo code not valid in your region")
        }
        return campaign
    }

    private fun join(user: User, campaign: Campaign) {
        store.participations.getOrPut(user.id) { mutableListOf() } += campaign.id
        if (campaign.amount > 0) store.grantVoucher(user, campaign)
    }

    /** Leaving ends the campaign's unused vouchers. */
    private fun leave(req: Request): Response {
        val user = store.authenticate(req)
        val campaign = campaign(req.param("promotionId"))
        if (store.participations[user.id]?.remove(campaign.id) != true) throw HttpError.notFound("participation in ${campaign.id}")
        store.vouchers.values.filter { it.userId == user.id && it.campaignId == campaign.id }.forEach { it.amount = 0 }
        return Response.noContent()
    }

    // ---- lab experiments ----

    private fun currentExperiment(req: Request): Response {
        val user = store.authenticate(req)
        val lab = store.seed.labExperiments.firstOrNull { it.id == user.labExperimentId && running(it) }
            ?: throw HttpError.notFound("lab experiment")
        return Response.ok(labJson(lab))
    }

    private fun joinExperiment(req: Request): Response {
        val user = store.authenticate(req)
        val lab = store.seed.labExperiments.firstOrNull { it.code.equals(req.param("code"), ignoreCase = true) }
            ?: throw HttpError.notFound("lab experiment")
        if (!running(lab)) throw HttpError(404, 50462976, "lab experiment not running")
        user.labExperimentId = lab.id
        return Response.ok(labJson(lab))
    }

    private fun running(lab: LabExperiment): Boolean {
        val now = Store.now()
        return (lab.startsAt == null || lab.startsAt <= now) && (lab.endsAt == null || lab.endsAt > now)
    }

    private fun labJson(lab: LabExperiment): JsonObject = Json.obj(
        "id" to lab.id,
        "appDomain" to lab.appDomain,
        "apiClientId" to lab.apiClientId,
        "startsAt" to lab.startsAt,
        "endsAt" to lab.endsAt,
        "informationUrl" to lab.informationUrl,
        "supportBackOffice" to lab.dispatchKey?.let { Json.obj("type" to "zendesk", "dispatchKey" to it) },
    )
}
