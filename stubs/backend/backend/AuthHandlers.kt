// Stand-in for the app's backend: sign-up, one-time passwords, tokens (STS) and login methods.
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Base64

internal class AuthHandlers(private val store: Store) {

    fun register(r: Router) {
        // The SDK's SMS login: a code for a known phone number, then an access token for the filled template.
        r.post("v1/auth/{phoneNumber}/otps") { smsOtp(it) }
        r.put("v1/auth/{userIdentifier}/accessTokens/{deviceId}") { accessToken(it) }
        r.post("v1/users") { createUser(it) }
        r.post("v1/userCreation/swissPass") { createExternalUser(it, "calsaRa", "calsaRaToken", "calsaRaId") }
        r.post("v1/userCreation/rmvSmart") { createExternalUser(it, "rmvSmart", "rmvSmartToken", "rmvSmartCustomerId") }
        // The app's login: a code by e-mail or SMS, exchanged at the STS ("token").
        r.post("v1/login/otps") { loginOtp(it, captcha = false) }
        r.post("v2/login/otps") { loginOtp(it, captcha = true) }
        r.post("v1/verification/otps") { verificationOtp(it) }
        r.post("token") { token(it) }
        r.post("revoke") { revoke(it) }
        r.post("v1/login/sessionTransferToken") { sessionTransferToken(it) }
        r.post("v3/users/{userId}/notificationPhone/verification") { phoneVerification(it) }
        r.put("v3/users/{userId}/notificationPhone") { updateNotificationPhone(it) }
        r.get("v1/users/{userId}/loginMethods") { loginMethods(it) }
        r.post("v1/users/{userId}/loginMethods") { addLoginMethod(it) }
        r.delete("v1/users/{userId}/loginMethods/{loginMethodId}") { removeLoginMethod(it) }
    }

    private fun smsOtp(req: Request): Response {
        val phone = req.param("phoneNumber")
        if (Store.normalizePhone(phone).count { it.isDigit() } < 6) throw HttpError(422, 67241218, "invalid phone number")
        val deviceId = req.json().str("deviceId") ?: throw HttpError.badRequest("deviceId missing")
        // an unknown number is a path that does not exist (the app then creates the user and asks again)
        val user = store.findUserByIdentifier(phone) ?: throw HttpError(404, 50397184, "user not found")
        if (user.blocked) throw HttpError(401, 67207173, "user blocked")
        val otp = store.issueOtp(phone, "sms", 6, deviceId, "sms-login", user.id)
        return Response.ok(Json.obj("deviceId" to deviceId, "tokenTemplate" to otp.template, "expiresAt" to iso(otp.expiresAt)))
    }

    private fun accessToken(req: Request): Response {
        val identifier = req.param("userIdentifier")
        val deviceId = req.param("deviceId")
        val filled = req.header("authorization") ?: throw HttpError.unauthorized("missing credentials")
        val user = partnerUser(filled, identifier) ?: run {
            val otp = store.redeemOtp(filled, setOf("sms-login"))
            if (otp == null || Store.normalizePhone(otp.destination) != Store.normalizePhone(identifier) || otp.deviceId != deviceId) {
                throw HttpError(401, 67207170, "invalid credentials")
            }
            store.users[otp.userId] ?: throw HttpError(404, 50561026, "user not found")
        }
        if (user.blocked) throw HttpError(401, 67207173, "user blocked")
        val session = store.newSession(user, deviceId, null, withRefresh = false, lifetimeMillis = 30 * Store.DAY)
        return Response.ok(Json.obj("token" to session.accessToken, "expiresAt" to session.expiresAt))
    }

    private fun createUser(req: Request): Response {
        val body = req.json()
        val phone = body.str("phone") ?: throw HttpError.badRequest("phone missing")
        if (Store.normalizePhone(phone).count { it.isDigit() } < 6) throw HttpError(422, 67241218, "invalid phone number")
        if (store.findUserByIdentifier(phone) != null) throw HttpError.conflict("a user with this phone number exists")
        val user = store.createUser()
        user.phone = phone
        body.str("language")?.let { user.language = it }
        user.loginMethods += LoginMethod(store.newId("LM"), "zalririxOtp", "sms", phone, user.createdAt)
        return Response.created(UserHandlers.userDetails(user))
    }

    /**
     * A partner's user signs in with "EXT:<partner>-<partner token>" as credentials, for the user id
     * that its creation answered; null when the credentials are no partner's.
     */
    private fun partnerUser(credentials: String, userId: String): User? {
        val m = Regex("^EXT:(calsaRa|rmvSmart)-(.+)$").find(credentials.trim()) ?: return null
        val (partner, token) = m.destructured
        return store.users[userId]?.takeIf { it.extIds[partner] == externalIdOf(partner, token) }
            ?: throw HttpError(401, 67207170, "invalid credentials")
    }

    private fun externalIdOf(partner: String, token: String) = partner.uppercase() + "-" + subjectOf(token).hashCode().toUInt().toString(16)

    /**
     * A login with a partner's token: the first one makes the user and links it to the partner's id;
     * a later one (the SDK asks for the user before each partner sign-in) answers the user it made.
     */
    private fun createExternalUser(req: Request, partner: String, tokenKey: String, idKey: String): Response {
        val body = req.json()
        val token = body.str(tokenKey) ?: throw HttpError.badRequest("$tokenKey missing")
        val externalId = externalIdOf(partner, token)
        val known = store.users.values.firstOrNull { it.extIds[partner] == externalId }
        val user = known ?: store.createUser().also { made ->
            body.str("language")?.let { made.language = it }
            made.extIds[partner] = externalId
        }
        val details = Json.obj(idKey to externalId, "userExtId" to externalId, "userId" to user.id)
        return if (known != null) Response.ok(details) else Response.created(details)
    }

    private fun loginOtp(req: Request, captcha: Boolean): Response {
        if (captcha && req.header("x-captcha-token").isNullOrBlank()) throw HttpError.badRequest("captcha token missing")
        val body = req.json()
        val channel = req.query["channel"] ?: if (body.has("emailAddress")) "email" else "sms"
        val destination = body.str("emailAddress", "phoneNumber", "phone", "otpDestination")
            ?: if (channel == "sms") store.authenticateOrNull(req)?.phone else null
        if (destination.isNullOrBlank()) throw HttpError.badRequest("no destination for the code")
        val existing = store.findUserByIdentifier(destination)
        if (existing?.blocked == true) throw HttpError(401, 67207173, "user blocked")
        val otp = store.issueOtp(destination, channel, digitsOf(req), body.str("deviceId"), "login", existing?.id)
        return Response.ok(Json.obj("deviceId" to body.str("deviceId"), "tokenTemplate" to otp.template, "expiresAt" to otp.expiresAt))
    }

    private fun verificationOtp(req: Request): Response {
        val destination = req.json().str("otpDestination") ?: throw HttpError.badRequest("otpDestination missing")
        val channel = req.query["channel"] ?: if ('@' in destination) "email" else "sms"
        val otp = store.issueOtp(destination, channel, digitsOf(req), null, "verification", store.authenticateOrNull(req)?.id)
        return Response.ok(Json.obj("deviceId" to null, "tokenTemplate" to otp.template, "expiresAt" to otp.expiresAt))
    }

    /** "6digit" gives 6 digits; anything else 6 too. */
    private fun digitsOf(req: Request) = req.query["format"]?.takeWhile { it.isDigit() }?.toIntOrNull()?.coerceIn(4, 10) ?: 6

    // ---- the STS: OAuth2 token and revocation (form-encoded) ----

    private fun token(req: Request): Response {
        val form = req.form()
        val clientId = form["client_id"]
        if (clientId.isNullOrBlank()) return oauthError(401, "invalid_client", "client_id missing")
        return when (form["grant_type"]) {
            "password" -> passwordGrant(form, clientId)
            "refresh_token" -> refreshGrant(form, clientId)
            else -> oauthError(400, "unsupported_grant_type", "grant_type ${form["grant_type"]} not supported")
        }
    }

    private fun passwordGrant(form: Map<String, String>, clientId: String): Response {
        val subject = form["password"].orEmpty()
        val type = form["subject_token_type"].orEmpty()
        val user: User = when {
            type.endsWith("sms_otp_token") || type.endsWith("email_otp_token") -> {
                // the app's SMS login exchanges the code of v1/auth/{phoneNumber}/otps here too
                val otp = store.redeemOtp(subject, setOf("login", "verification", "sms-login"))
                    ?: return oauthError(400, "invalid_grant", "wrong or expired code")
                store.findUserByIdentifier(otp.destination) ?: newOtpUser(otp)
            }
            type.endsWith("short_token") -> {
                val (userId, expires) = store.transferTokens.remove(subject)
                    ?: return oauthError(400, "invalid_grant", "unknown session transfer token")
                if (expires < Store.now()) return oauthError(400, "invalid_grant", "session transfer token expired")
                store.users[userId] ?: return oauthError(400, "invalid_grant", "user no longer exists")
            }
            type.endsWith("id_token") || type.endsWith("access_token") -> {
                if (subject.isBlank()) return oauthError(400, "invalid_request", "subject token missing")
                val idp = form["h_idp_hint"].orEmpty().ifBlank { "idp" }
                val sub = subjectOf(subject)
                store.users.values.firstOrNull { it.extIds[idp] == sub } ?: store.createUser().also {
                    it.extIds[idp] = sub
                    it.loginMethods += LoginMethod(store.newId("LM"), idp, null, null, it.createdAt)
                }
            }
            else -> return oauthError(400, "invalid_request", "subject_token_type $type not supported")
        }
        if (user.blocked) return oauthError(400, "user_blocked", "user blocked")
        if (user.deactivated) return oauthError(400, "invalid_grant", "user deactivated")
        val session = store.newSession(user, form["device_id"], clientId, withRefresh = true, lifetimeMillis = ACCESS_LIFETIME)
        return tokenResponse(session, form["scope"])
    }

    private fun newOtpUser(otp: Otp): User {
        val user = store.createUser()
        if (otp.channel == "email") user.email = otp.destination else user.phone = otp.destination
        user.loginMethods += LoginMethod(store.newId("LM"), "zalririxOtp", otp.channel, otp.destination, user.createdAt)
        return user
    }

    private fun refreshGrant(form: Map<String, String>, clientId: String): Response {
        val old = store.refreshTokens[form["refresh_token"].orEmpty()]
            ?: return oauthError(400, "invalid_grant", "unknown refresh token")
        if (old.revoked || old.clientId != clientId) return oauthError(400, "invalid_grant", "refresh token revoked")
        val user = store.users[old.userId] ?: return oauthError(400, "invalid_grant", "user no longer exists")
        if (user.blocked) return oauthError(400, "user_blocked", "user blocked")
        old.revoked = true
        store.refreshTokens.remove(old.refreshToken)
        val session = store.newSession(user, old.deviceId, clientId, withRefresh = true, lifetimeMillis = ACCESS_LIFETIME)
        return tokenResponse(session, null)
    }

    private fun tokenResponse(session: Session, scope: String?) = Response.ok(
        Json.obj(
            "access_token" to session.accessToken,
            "token_type" to "Bearer",
            "expires_in" to (session.expiresAt - Store.now()) / 1000,
            "refresh_token" to session.refreshToken,
            "scope" to (scope ?: "offline_access role:user"),
        ),
    )

    /** RFC 7009: the refresh token and the session it belongs to end; unknown tokens are fine too. */
    private fun revoke(req: Request): Response {
        val form = req.form()
        if (form["client_id"].isNullOrBlank()) return oauthError(401, "invalid_client", "client_id missing")
        val token = form["token"].orEmpty()
        (store.refreshTokens.remove(token) ?: store.sessions[token])?.revoked = true
        return Response(200, "", contentType = "text/plain")
    }

    private fun oauthError(status: Int, error: String, description: String) =
        Response(status, Json.obj("error" to error, "error_description" to description, "error_hint" to null))

    private fun sessionTransferToken(req: Request): Response {
        val user = store.authenticate(req)
        val token = "ST-" + store.secret()
        val expires = Store.now() + 5 * 60 * 1000
        store.transferTokens[token] = user.id to expires
        return Response.ok(Json.obj("token" to token, "expiresAt" to iso(expires)))
    }

    // ---- the notification phone number, verified by a code ----

    private fun phoneVerification(req: Request): Response {
        val user = store.userFor(req)
        val body = req.json()
        val phone = body.str("phoneNumber") ?: throw HttpError.badRequest("phoneNumber missing")
        if (Store.normalizePhone(phone).count { it.isDigit() } < 6) throw HttpError(422, 67241218, "invalid phone number")
        val otp = store.issueOtp(phone, "sms", 6, body.str("deviceId"), "phone-verification", user.id)
        return Response.ok(Json.obj("tokenTemplate" to otp.template))
    }

    private fun updateNotificationPhone(req: Request): Response {
        val user = store.userFor(req)
        val body = req.json()
        val otp = store.redeemOtp(body.str("token").orEmpty(), setOf("phone-verification"))
        if (otp == null || otp.userId != user.id || otp.deviceId != body.str("deviceId")) {
            throw HttpError(422, 67241219, "wrong or expired verification code")
        }
        user.notificationPhone = otp.destination
        return Response.noContent()
    }

    // ---- login methods ----

    private fun loginMethods(req: Request): Response {
        val user = store.userFor(req)
        return Response.ok(Json.obj("loginMethods" to user.loginMethods.map { loginMethodJson(user, it) }))
    }

    private fun addLoginMethod(req: Request): Response {
        val user = store.userFor(req)
        val body = req.json()
        val type = body.str("tokenType").orEmpty()
        val value = body.str("tokenValue") ?: throw HttpError.badRequest("tokenValue missing")
        val method = if (type.endsWith("otp_token")) {
            val otp = store.redeemOtp(value, setOf("verification", "login")) ?: throw HttpError(422, 67241219, "wrong or expired code")
            val owner = store.findUserByIdentifier(otp.destination)
            if (owner != null && owner.id != user.id) throw HttpError.conflict("login method used by another account")
            if (user.loginMethods.any { it.destination.equals(otp.destination, ignoreCase = true) }) {
                throw HttpError.conflict("login method exists")
            }
            if (otp.channel == "email" && user.email == null) user.email = otp.destination
            LoginMethod(store.newId("LM"), "zalririxOtp", otp.channel, otp.destination, Store.now())
        } else {
            val idp = body.str("hIdpHint") ?: throw HttpError.badRequest("hIdpHint missing")
            val sub = subjectOf(value)
            if (store.users.values.any { it.id != user.id && it.extIds[idp] == sub }) throw HttpError.conflict("login method used by another account")
            user.extIds[idp] = sub
            LoginMethod(store.newId("LM"), idp, null, null, Store.now())
        }
        user.loginMethods += method
        return Response.noContent()
    }

    private fun removeLoginMethod(req: Request): Response {
        val user = store.userFor(req)
        val method = user.loginMethods.firstOrNull { it.id == req.param("loginMethodId") }
            ?: throw HttpError.notFound("login method")
        if (user.loginMethods.size == 1) throw HttpError.conflict("the last login method cannot be removed")
        user.loginMethods.remove(method)
        if (method.channel == null) user.extIds.remove(method.type)
        return Response.noContent()
    }

    private fun loginMethodJson(user: User, m: LoginMethod) = Json.obj(
        "additionalInformation" to Json.obj(
            "emailIdentifier" to m.destination?.takeIf { '@' in it },
            "externalIdType" to m.type,
            "otpChannel" to m.channel,
            "otpDestination" to m.destination,
        ),
        "createdAt" to iso(m.createdAt),
        "externalId" to (user.extIds[m.type] ?: m.destination),
        "id" to m.id,
        "userId" to user.id,
    )

    companion object {
        const val ACCESS_LIFETIME = 60 * 60 * 1000L

        /** The "sub" claim of a JWT, or the token itself when it is not one. */
        fun subjectOf(token: String): String = try {
            val payload = token.split('.')[1]
            val claims = JsonParser.parseString(String(Base64.getUrlDecoder().decode(payload))).asJsonObject
            (claims as JsonObject).str("sub") ?: token
        } catch (e: Exception) {
            token
        }
    }
}

internal fun Store.authenticateOrNull(req: Request): User? = try {
    if (req.header("authorization") != null || req.header("accesstoken") != null) authenticate(req) else null
} catch (e: HttpError) {
    null
}
