// Stand-in for the app's backend: the data it keeps in memory, the seed it reads, JSON and time helpers.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.io.File
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Locale
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

// ---------- what the server keeps ----------

internal class User(val id: String, val createdAt: Long) {
    var phone: String? = null
    var email: String? = null
    var language: String = "en"
    var firstName: String? = null
    var lastName: String? = null
    var dateOfBirth: String? = null
    var financeEmail: String? = null
    var notificationEmail: String? = null
    var notificationPhone: String? = null
    var originalCommunity: String? = null
    val additionalCommunityIds = mutableListOf<String>()
    var defaultClassLevel: String = "2"
    var fareType: String = "0"
    var paymentMethodReminder: String? = null
    var referralCode: String = id.take(8).uppercase()
    var account: String = "regular"
    var appDomain: String = "zalririx"
    var blocked = false
    var blockedSource: String? = null
    var deactivated = false
    val extIds = mutableMapOf<String, String>()
    var acceptedGtcs: JsonObject? = null
    var acceptedPp: JsonObject? = null
    var pushToken: JsonObject? = null
    val notificationSettings = mutableMapOf(
        "zalririxBonusIncentive" to true,
        "zalririxBonusReward" to true,
        "receiptEmail" to true,
        "newsletterEmail" to false,
    )
    val preferences = mutableMapOf("mitaVio" to false, "mobileAnalytics" to true, "nonPtEventRetention" to false)
    /** Legal documents acknowledged: type to version. */
    val acknowledged = mutableMapOf<String, String>()
    val rejsekortCards = mutableListOf<String>()
    val rootAssessments = mutableListOf<JsonElement>()
    val loginMethods = mutableListOf<LoginMethod>()
    var labExperimentId: String? = null
    var clientOptions = mutableListOf<String>()
}

internal class LoginMethod(
    val id: String,
    val type: String,
    val channel: String?,
    val destination: String?,
    val createdAt: Long,
)

internal class Session(
    val accessToken: String,
    val refreshToken: String?,
    val userId: String,
    val deviceId: String?,
    val clientId: String?,
    val expiresAt: Long,
) {
    var revoked = false
}

/** A one-time password sent to [destination]; [id] is part of the token template. */
internal class Otp(
    val id: String,
    val destination: String,
    val channel: String,
    val code: String,
    val deviceId: String?,
    val purpose: String,
    val userId: String?,
    val createdAt: Long,
    val expiresAt: Long,
) {
    var used = false
    /** The template handed out: every "_" stands for the code. */
    val template get() = "otp-$id-_"
    val token get() = "otp-$id-$code"
}

internal class Community(
    val id: String,
    val name: String,
    val currency: String,
    val timeZone: String,
    /** Prices in 1/10000 of the currency unit. */
    val basePrice: Int,
    val pricePerKm: Int,
    val firstName: String,
    val lastName: String,
    val dateOfBirth: String,
    val financeEmail: String,
    val requiredJourneysForRating: Int,
    val beOutCountdownMillis: Long,
)

internal class Beacon(val uuid: String, val major: Int, val minor: Int)

internal class Station(
    val id: String,
    val name: String,
    val longitude: Double,
    val latitude: Double,
    val communities: List<String>,
    val beacons: List<Beacon>,
)

internal class Tariff(val id: String, val name: String, val communityId: String, val classLevel: String?, val passTypes: List<String>)

internal class Campaign(
    val id: String,
    val appliqName: String,
    val displayName: String,
    val promoCode: String,
    val amount: Int,
    val currency: String,
    val communityIds: List<String>,
    val requiresAcceptingConditions: Boolean,
    val validDays: Int?,
    val descriptionUrl: String?,
)

internal class LegalDocument(val type: String, val version: String, val url: String, val validFrom: String)

internal class LabExperiment(
    val id: String,
    val code: String,
    val appDomain: String,
    val apiClientId: String,
    val informationUrl: String?,
    val dispatchKey: String?,
    val startsAt: Long?,
    val endsAt: Long?,
)

internal class TravelCompanion(val id: String, val userId: String, val type: String) {
    var displayName: String = ""
    var firstName: String? = null
    var lastName: String? = null
    var dateOfBirth: String? = null
    val passes = mutableListOf<JsonObject>()
}

internal class PaymentProfile(val id: String, val userId: String, var name: String, var tags: List<String>) {
    var active = false
    val methods = mutableListOf<PaymentMethod>()
    /** The ids in the order that the user last gave them, pending ones too (Make primary puts one first). */
    var order = listOf<String>()
}

internal class PaymentMethod(
    val id: String,
    val type: String,
    val alias: String,
    val providerType: String,
    val createdAt: Long,
) {
    var status = "authorized"
    var displayName: String = alias
    var expiry: JsonElement? = null
    var maskedCreditCard: String? = null
    var communityId: String? = null
}

/**
 * A payment method registration that the provider must confirm (a card entered at Datatrans or
 * Adyen, a MobilePay or Evdedor agreement): it stays pending until a test confirms it.
 */
internal class Registration(
    val reference: String,
    val userId: String,
    val provider: String,
    val type: String,
    val paymentProfileId: String?,
    val alias: String,
    val createdAt: Long,
) {
    var status = "pending"
    var paymentMethodId: String? = null
}

internal class Tracker(
    val id: String,
    val userId: String,
    val trackingToken: String?,
    val communityId: String,
    val checkInStationId: String,
    val checkInStationName: String,
    val checkedInAt: Long,
    val classLevel: String,
    val beOutEnabled: Boolean,
    val externalData: JsonElement?,
    val travellers: JsonElement?,
    val stationSource: JsonElement?,
) {
    var checkedOutAt: Long? = null
    var checkoutReason: String? = null
    var journeyId: String? = null
    var lastEventAt: Long = checkedInAt
    /** When the backend found the traveller out of the vehicle (be-out); a test's own call sets it. */
    var leftVehicleAt: Long? = null
    /** The app's close event came: the tracker takes no more events (late ones aside). */
    var closed = false
    val events = mutableListOf<JsonObject>()
    /** Positions reported while travelling: longitude, latitude, time. */
    val positions = mutableListOf<Triple<Double, Double, Long>>()
}

internal class Journey(val id: String, val tracker: Tracker, val paymentProfileId: String?) {
    var checkOutStationId: String? = null
    var distanceMeters: Int = 0
    var price: Int = 0
    var transactionId: String? = null
    val feedbackId = "FB-" + id.takeLast(8)
    var feedbackAnswer: Boolean? = null
    var followUpAnswer: String? = null
}

internal class Transaction(
    val id: String,
    val userId: String,
    val communityId: String,
    val currency: String,
    val createdAt: Long,
) {
    val externalId = "EXT-" + id.takeLast(10)
    var amount: Int = 0
    var status = "OPEN"
    var settledAt: Long? = null
    var failed = false
    /** Items: type "journey" or "voucher", with their amounts. */
    val items = mutableListOf<JsonObject>()
}

internal class Voucher(
    val id: String,
    val userId: String,
    val campaignId: String,
    val communityIds: List<String>,
    val currency: String,
    val initialAmount: Int,
    val createdAt: Long,
    val validUntil: Long?,
) {
    var amount = initialAmount
    val redemptions = mutableListOf<JsonObject>()
}

internal class FeedItem(val id: String, val userId: String, val header: String, val body: String, val createdAt: Long) {
    var isRead = false
}

internal class CreditItem(
    val id: String,
    val userId: String,
    val communityId: String,
    val type: String,
    val amount: Int,
    val currency: String,
    val description: String,
    val createdAt: Long,
    val campaignId: String?,
    val voucherId: String?,
)

// ---------- the store ----------

internal class Store(val seed: Seed) {
    var baseUrl: String = ""
    private val random = SecureRandom()

    val users = linkedMapOf<String, User>()
    val sessions = linkedMapOf<String, Session>()
    val refreshTokens = linkedMapOf<String, Session>()
    val otps = linkedMapOf<String, Otp>()
    /** Short-lived session transfer tokens: token to user id and expiry. */
    val transferTokens = linkedMapOf<String, Pair<String, Long>>()
    val companions = linkedMapOf<String, TravelCompanion>()
    /** The user's own passes (not a companion's). */
    val passes = linkedMapOf<String, MutableList<JsonObject>>()
    val paymentProfiles = linkedMapOf<String, PaymentProfile>()
    val registrations = linkedMapOf<String, Registration>()
    val trackers = linkedMapOf<String, Tracker>()
    val journeys = linkedMapOf<String, Journey>()
    val transactions = linkedMapOf<String, Transaction>()
    /** Campaigns joined: user id to campaign ids. */
    val participations = linkedMapOf<String, MutableList<String>>()
    val vouchers = linkedMapOf<String, Voucher>()
    val feedItems = linkedMapOf<String, FeedItem>()
    val creditItems = mutableListOf<CreditItem>()
    val customerCareRequests = mutableListOf<JsonObject>()
    val telemetry = mutableListOf<JsonElement>()
    val motionUploads = linkedMapOf<String, Int>()
    /** Communities whose payment provider takes no payment method (a test's own call adds one). */
    val communitiesWithoutPayment = mutableSetOf<String>()
    /** Communities whose payment provider is another than Adyen, by its kind (mobilePay, evdedorPlus; a test's own call sets one). */
    val communityProviders = mutableMapOf<String, String>()
    /** Pending promo code confirmations: confirm token to (user id, campaign id). */
    val promoConfirmations = linkedMapOf<String, Pair<String, String>>()
    /** Told of each code sent by SMS or e-mail (channel, destination, code): the start prints it; tests leave it unset. */
    var onCodeSent: ((String, String, String) -> Unit)? = null

    fun newId(prefix: String) = prefix + "-" + UUID.randomUUID().toString().replace("-", "").take(16)

    fun secret(): String = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    fun digits(n: Int): String = (1..n).joinToString("") { random.nextInt(10).toString() }

    // ---- users and sessions ----

    fun createUser(): User = User(newId("U"), now()).also { users[it.id] = it }

    fun findUserByIdentifier(identifier: String): User? {
        val phone = normalizePhone(identifier)
        return users.values.firstOrNull { u ->
            (u.phone != null && normalizePhone(u.phone!!) == phone) ||
                (u.email != null && u.email.equals(identifier, ignoreCase = true)) ||
                u.loginMethods.any { it.destination.equals(identifier, ignoreCase = true) }
        }
    }

    fun newSession(user: User, deviceId: String?, clientId: String?, withRefresh: Boolean, lifetimeMillis: Long): Session {
        val s = Session("AT-" + secret(), if (withRefresh) "RT-" + secret() else null, user.id, deviceId, clientId, now() + lifetimeMillis)
        sessions[s.accessToken] = s
        s.refreshToken?.let { refreshTokens[it] = s }
        return s
    }

    fun endSessions(userId: String) {
        sessions.values.filter { it.userId == userId }.forEach { it.revoked = true }
    }

    /** The signed-in user: the token comes in "Authorization" (with or without "Bearer ") or "accesstoken". */
    fun authenticate(req: Request): User {
        val raw = req.header("accesstoken")?.takeIf { it.isNotBlank() } ?: req.header("authorization")
            ?: throw HttpError.unauthorized("missing credentials")
        val token = raw.removePrefix("Bearer ").removePrefix("bearer ").trim()
        val session = sessions[token] ?: throw HttpError.unauthorized("unknown token")
        if (session.revoked || session.expiresAt < now()) throw HttpError.unauthorized("token expired or revoked")
        val user = users[session.userId] ?: throw HttpError.unauthorized("user no longer exists")
        if (user.deactivated) throw HttpError.unauthorized("user deactivated")
        return user
    }

    /** The user named by a {userId} path segment: "me" or the signed-in user's own id. */
    fun userFor(req: Request, name: String = "userId"): User {
        val user = authenticate(req)
        val id = req.params[name] ?: "me"
        if (id != "me" && id != user.id) throw HttpError.forbidden("not your user")
        return user
    }

    // ---- one-time passwords ----

    fun issueOtp(destination: String, channel: String, digits: Int, deviceId: String?, purpose: String, userId: String?): Otp {
        val recent = otps.values.count { it.destination.equals(destination, ignoreCase = true) && it.createdAt > now() - OTP_LIFETIME }
        if (recent >= MAX_OTPS_PER_LIFETIME) throw HttpError(429, 196865, "too many codes requested for $destination")
        val otp = Otp(
            newId("O").removePrefix("O-"), destination, channel, digits(digits), deviceId, purpose, userId,
            now(), now() + OTP_LIFETIME,
        )
        otps[otp.id] = otp
        onCodeSent?.invoke(channel, destination, otp.code)
        return otp
    }

    /** The OTP that a filled template ("otp-<id>-<code>") belongs to, if the code is right and unused. */
    fun redeemOtp(token: String, purposes: Set<String>): Otp? {
        val m = Regex("^otp-([0-9a-f]+)-(.*)$").find(token.trim()) ?: return null
        val otp = otps[m.groupValues[1]] ?: return null
        if (otp.used || otp.expiresAt < now() || otp.purpose !in purposes) return null
        if (otp.code != m.groupValues[2]) return null
        otp.used = true
        return otp
    }

    // ---- reference data ----

    fun community(id: String): Community = seed.communities[id] ?: throw HttpError.notFound("community $id")

    fun station(id: String): Station = seed.stations[id] ?: throw HttpError.notFound("station $id")

    fun userCommunity(user: User): Community? =
        user.originalCommunity?.let { seed.communities[it] } ?: seed.communities.values.firstOrNull()

    // ---- payments ----

    fun profilesOf(userId: String) = paymentProfiles.values.filter { it.userId == userId }

    fun activeProfile(userId: String): PaymentProfile? = profilesOf(userId).firstOrNull { it.active }

    fun createProfile(userId: String, name: String, tags: List<String>): PaymentProfile {
        val profile = PaymentProfile(newId("PP"), userId, name, tags)
        if (activeProfile(userId) == null) profile.active = true
        paymentProfiles[profile.id] = profile
        return profile
    }

    fun profileOf(user: User, id: String): PaymentProfile =
        paymentProfiles[id]?.takeIf { it.userId == user.id } ?: throw HttpError.notFound("payment profile $id")

    /**
     * The provider confirms: the registration's payment method (made now if the app did not yet add it, under the
     * registration's reference, the id that the profile listed it by while pending) is authorized.
     */
    fun confirmRegistration(reference: String, type: String?) {
        val reg = registrations[reference] ?: throw IllegalArgumentException("no registration $reference")
        if (reg.status != "pending") return
        val existing = reg.paymentMethodId?.let { id -> paymentProfiles.values.flatMap { it.methods }.firstOrNull { it.id == id } }
        if (existing != null) {
            existing.status = "authorized"
        } else {
            val profile = reg.paymentProfileId?.let { paymentProfiles[it] } ?: activeProfile(reg.userId)
                ?: createProfile(reg.userId, "Private", listOf("private"))
            val method = PaymentMethod(reg.reference, type ?: reg.type, reg.alias, reg.provider, now())
            method.displayName = PaymentHandlers.displayNameOf(method.type)
            profile.methods += method
            reg.paymentMethodId = method.id
        }
        reg.status = "authorized"
    }

    /** The provider refuses the registration. */
    fun refuseRegistration(reference: String) {
        val reg = registrations[reference] ?: throw IllegalArgumentException("no registration $reference")
        reg.status = "refused"
        reg.paymentMethodId?.let { id -> paymentProfiles.values.flatMap { it.methods }.firstOrNull { it.id == id } }?.status = "refused"
    }

    fun isInsolvent(userId: String) = transactions.values.any { it.userId == userId && it.failed && it.status != "SETTLED" }

    fun settleTransaction(id: String) {
        val t = transactions[id] ?: throw IllegalArgumentException("no transaction $id")
        t.status = "SETTLED"
        t.failed = false
        t.settledAt = now()
    }

    fun failTransaction(id: String) {
        val t = transactions[id] ?: throw IllegalArgumentException("no transaction $id")
        t.failed = true
    }

    // ---- journeys, prices, vouchers ----

    /** Closes the tracker, makes its journey priced, and bills it on an open transaction. */
    fun checkOut(tracker: Tracker, at: Long, reason: String) {
        if (tracker.checkedOutAt != null) return
        tracker.checkedOutAt = at
        tracker.checkoutReason = reason
        val journey = journeys[tracker.journeyId] ?: return
        val start = seed.stations[tracker.checkInStationId]
        val end = tracker.positions.lastOrNull()?.let { (lon, lat, _) -> nearestStation(lon, lat, tracker.communityId) } ?: start
        journey.checkOutStationId = end?.id
        val points = buildList {
            start?.let { add(it.longitude to it.latitude) }
            tracker.positions.forEach { add(it.first to it.second) }
            end?.let { add(it.longitude to it.latitude) }
        }
        journey.distanceMeters = points.zipWithNext { a, b -> distanceMeters(a.first, a.second, b.first, b.second) }.sum().roundToInt()
        val community = seed.communities[tracker.communityId]
        if (community != null && end != null && start != null && end.id != start.id) {
            var price = community.basePrice + (community.pricePerKm * journey.distanceMeters / 1000.0).roundToInt()
            if (tracker.classLevel == "1") price = price * 3 / 2
            if (users[tracker.userId]?.fareType == "1") price /= 2
            journey.price = price / 100 * 100
        }
        if (journey.price > 0) bill(journey, community!!)
    }

    private fun bill(journey: Journey, community: Community) {
        val t = Transaction(newId("T"), journey.tracker.userId, community.id, community.currency, now())
        t.items += Json.obj("type" to "journey", "amount" to journey.price, "journeyId" to journey.id)
        var due = journey.price
        vouchers.values.filter {
            it.userId == t.userId && it.amount > 0 && community.id in it.communityIds &&
                (it.validUntil == null || it.validUntil > now())
        }.sortedBy { it.createdAt }.forEach { v ->
            if (due <= 0) return@forEach
            val used = minOf(due, v.amount)
            v.amount -= used
            due -= used
            v.redemptions += Json.obj("timestamp" to now(), "amount" to used, "invoiceId" to t.id)
            t.items += Json.obj("type" to "voucher", "amount" to -used, "voucherId" to v.id, "campaignId" to v.campaignId)
            creditItems += CreditItem(
                newId("CI"), t.userId, community.id, "invoicePayment", -used, community.currency,
                "Journey ${journey.id}", now(), v.campaignId, v.id,
            )
        }
        t.amount = due
        if (due == 0) {
            t.status = "SETTLED"
            t.settledAt = now()
        }
        transactions[t.id] = t
        journey.transactionId = t.id
    }

    fun nearestStation(lon: Double, lat: Double, communityId: String?): Station? =
        seed.stations.values.filter { communityId == null || communityId in it.communities }
            .minByOrNull { distanceMeters(lon, lat, it.longitude, it.latitude) }

    fun grantVoucher(user: User, campaign: Campaign): Voucher {
        val v = Voucher(
            newId("V"), user.id, campaign.id, campaign.communityIds, campaign.currency, campaign.amount, now(),
            campaign.validDays?.let { now() + it * DAY },
        )
        vouchers[v.id] = v
        campaign.communityIds.forEach { communityId ->
            creditItems += CreditItem(
                newId("CI"), user.id, communityId, "voucherAdded", campaign.amount, campaign.currency,
                campaign.displayName, now(), campaign.id, v.id,
            )
        }
        addFeedItem(user.id, campaign.displayName, "A voucher of ${money(campaign.amount, campaign.currency)} was added to your account.")
        return v
    }

    fun addFeedItem(userId: String, header: String, body: String): FeedItem =
        FeedItem(newId("F"), userId, header, body, now()).also { feedItems[it.id] = it }

    fun deleteUser(user: User) {
        users.remove(user.id)
        endSessions(user.id)
        companions.values.removeIf { it.userId == user.id }
        paymentProfiles.values.removeIf { it.userId == user.id }
        passes.remove(user.id)
        feedItems.values.removeIf { it.userId == user.id }
    }

    companion object {
        const val OTP_LIFETIME = 10 * 60 * 1000L
        const val MAX_OTPS_PER_LIFETIME = 5
        const val DAY = 24 * 60 * 60 * 1000L

        fun now() = System.currentTimeMillis()

        fun normalizePhone(s: String) = s.filter { it.isDigit() || it == '+' }.let {
            if (it.startsWith("00")) "+" + it.drop(2) else it
        }

        fun distanceMeters(lon1: Double, lat1: Double, lon2: Double, lat2: Double): Double {
            val r = 6_371_000.0
            val dLat = Math.toRadians(lat2 - lat1)
            val dLon = Math.toRadians(lon2 - lon1)
            val a = sin(dLat / 2) * sin(dLat / 2) +
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2) * sin(dLon / 2)
            return 2 * r * asin(sqrt(a))
        }

        fun money(amount: Int, currency: String) = "%s %.2f".format(Locale.ROOT, currency, amount / 10000.0)
    }
}

// ---------- seed ----------

/** Reference data read at start from the plain seed file (see seed.txt beside this file). */
internal class Seed(
    val communities: Map<String, Community>,
    val stations: Map<String, Station>,
    val tariffs: Map<String, Tariff>,
    val campaigns: Map<String, Campaign>,
    val legalDocuments: List<LegalDocument>,
    val labExperiments: List<LabExperiment>,
) {
    companion object {
        /** seed.txt beside the sources: found from the working directory (the project root in runs and tests). */
        fun defaultFile(): File {
            System.getProperty("backend.seed")?.let { return File(it) }
            var dir: File? = File(System.getProperty("user.dir")).absoluteFile
            while (dir != null) {
                val f = File(dir, "stubs/backend/backend/seed.txt")
                if (f.isFile) return f
                dir = dir.parentFile
            }
            return File("stubs/backend/backend/seed.txt")
        }

        fun load(file: File): Seed {
            val communities = linkedMapOf<String, Community>()
            val stations = linkedMapOf<String, Station>()
            val tariffs = linkedMapOf<String, Tariff>()
            val campaigns = linkedMapOf<String, Campaign>()
            val legal = mutableListOf<LegalDocument>()
            val labs = mutableListOf<LabExperiment>()
            file.readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEach { line ->
                val f = line.split("|").map { it.trim() }
                fun opt(i: Int) = f.getOrNull(i)?.takeIf { it.isNotEmpty() && it != "-" }
                when (f[0]) {
                    "community" -> communities[f[1]] = Community(
                        f[1], f[2], f[3], f[4], units(f[5]), units(f[6]), f[7], f[8], f[9], f[10],
                        f[11].toInt(), f[12].toLong() * 1000,
                    )
                    "station" -> stations[f[1]] = Station(
                        f[1], f[2], f[3].toDouble(), f[4].toDouble(), f[5].split(",").map { it.trim() },
                        opt(6)?.split(",")?.map { b -> b.trim().split(":").let { Beacon(it[0], it[1].toInt(), it[2].toInt()) } }
                            ?: emptyList(),
                    )
                    "tariff" -> tariffs[f[1]] = Tariff(f[1], f[2], f[3], opt(4), opt(5)?.split(",")?.map { it.trim() } ?: emptyList())
                    "campaign" -> campaigns[f[1]] = Campaign(
                        f[1], f[2], f[3], f[4], units(f[5]), f[6], f[7].split(",").map { it.trim() },
                        f[8].toBoolean(), opt(9)?.toInt(), opt(10),
                    )
                    "legal" -> legal += LegalDocument(f[1], f[2], f[3], f[4])
                    "lab" -> labs += LabExperiment(
                        f[1], f[2], f[3], f[4], opt(5), opt(6),
                        opt(7)?.let { LocalDate.parse(it).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() },
                        opt(8)?.let { LocalDate.parse(it).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() },
                    )
                    else -> throw IllegalArgumentException("seed: unknown line kind '${f[0]}' in $file")
                }
            }
            return Seed(communities, stations, tariffs, campaigns, legal, labs)
        }

        /** "2.60" (currency units) to 26000 (1/10000 units). */
        private fun units(s: String) = (s.toBigDecimal() * 10000.toBigDecimal()).toInt()
    }
}

// ---------- JSON and time helpers ----------

internal object Json {
    fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().also { o -> pairs.forEach { (k, v) -> o.add(k, of(v)) } }

    fun arr(items: Iterable<Any?>): JsonArray = JsonArray().also { a -> items.forEach { a.add(of(it)) } }

    fun of(v: Any?): JsonElement = when (v) {
        null -> JsonNull.INSTANCE
        is JsonElement -> v
        is String -> JsonPrimitive(v)
        is Number -> JsonPrimitive(v)
        is Boolean -> JsonPrimitive(v)
        is Map<*, *> -> JsonObject().also { o -> v.forEach { (k, x) -> o.add(k.toString(), of(x)) } }
        is Iterable<*> -> arr(v)
        else -> JsonPrimitive(v.toString())
    }
}

internal fun JsonObject.str(vararg names: String): String? = names.firstNotNullOfOrNull { n ->
    get(n)?.takeIf { it.isJsonPrimitive }?.asString
}

internal fun JsonObject.bool(name: String): Boolean? = get(name)?.takeIf { it.isJsonPrimitive }?.asBoolean

internal fun JsonObject.objOf(vararg names: String): JsonObject? = names.firstNotNullOfOrNull { n ->
    get(n)?.takeIf { it.isJsonObject }?.asJsonObject
}

/** ISO-8601 instant with milliseconds, e.g. "2025-03-01T08:15:00.000Z". */
internal fun iso(millis: Long): String = Instant.ofEpochMilli(millis).toString().let {
    if (it.contains('.')) it else it.removeSuffix("Z") + ".000Z"
}

/** The calendar date of an instant in a community's time zone, e.g. "2025-03-01". */
internal fun isoDate(millis: Long, zone: String): String = Instant.ofEpochMilli(millis).atZone(ZoneId.of(zone)).toLocalDate().toString()
