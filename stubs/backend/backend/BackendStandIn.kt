// Stand-in for the app's backend (and the SDK's hosts): a small in-memory HTTP server for runs and tests.
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * Serves every endpoint that the app and its SDK call, under any path prefix of its root: it
 * keeps users, sessions, one-time passwords, companions, passes, payment profiles, trackers,
 * journeys, transactions, campaigns, vouchers, feed items and legal documents in memory, and
 * answers each request from what it was sent and what it holds. Stations, communities, tariffs,
 * campaigns, legal documents and lab experiments come from the seed file read at start.
 *
 * Tests start it with start() (port 0 picks a free port) and point the app's and the SDK's base
 * URLs at the returned URL. The methods below start() stand for what a person or a provider does
 * outside the app (read the SMS or e-mail, settle a payment); only tests call them.
 */
class BackendStandIn(seedFile: File? = null) {

    internal val store = Store(Seed.load(seedFile ?: Seed.defaultFile()))
    private val router = Router()
    private var server: HttpServer? = null
    private val inFlight = AtomicInteger()

    /** Requests being answered now (the start waits until none is). */
    val requestsInFlight: Int get() = inFlight.get()

    /** Told of each code sent by SMS or e-mail (channel, destination, code); only the start sets it. */
    var onCodeSent: ((String, String, String) -> Unit)?
        get() = store.onCodeSent
        set(value) { store.onCodeSent = value }

    /** The base URL (ending in "/") once started. */
    var baseUrl: String = ""
        private set

    init {
        AuthHandlers(store).register(router)
        UserHandlers(store).register(router)
        TravelHandlers(store).register(router)
        PaymentHandlers(store).register(router)
        PromotionHandlers(store).register(router)
    }

    /** Starts on 127.0.0.1 and returns the base URL, e.g. "http://127.0.0.1:43121/". */
    fun start(port: Int = 0): String {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/") { exchange -> handle(exchange) }
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
        http.start()
        server = http
        baseUrl = "http://127.0.0.1:${http.address.port}/"
        store.baseUrl = baseUrl
        return baseUrl
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    // ---- what happens outside the app; called by tests only ----

    /** The code last sent by SMS or e-mail to [destination] (phone number or e-mail address). */
    fun lastOneTimePassword(destination: String): String? = synchronized(store) {
        store.otps.values.filter { it.destination.equals(destination, ignoreCase = true) }
            .maxByOrNull { it.createdAt }?.code
    }

    /** The id of the user with this phone number or e-mail address, if any. */
    fun userIdFor(identifier: String): String? = synchronized(store) { store.findUserByIdentifier(identifier)?.id }

    /** The payment provider settles the transaction: it becomes paid. */
    fun settleTransaction(transactionId: String) = synchronized(store) { store.settleTransaction(transactionId) }

    /** The payment provider reports that the transaction could not be collected. */
    fun failTransaction(transactionId: String) = synchronized(store) { store.failTransaction(transactionId) }

    /**
     * The provider confirms a pending payment method registration (Datatrans, Adyen, MobilePay,
     * Evdedor); [type] names the method the person entered there ("visa", "masterCard", ...).
     */
    fun confirmPaymentRegistration(reference: String, type: String? = null) =
        synchronized(store) { store.confirmRegistration(reference, type) }

    /** The provider refuses a pending payment method registration. */
    fun refusePaymentRegistration(reference: String) = synchronized(store) { store.refuseRegistration(reference) }

    /** Ids of the user's transactions, newest first. */
    fun transactionIds(userId: String): List<String> = synchronized(store) {
        store.transactions.values.filter { it.userId == userId }.sortedByDescending { it.createdAt }.map { it.id }
    }

    /** Pending payment registrations of a user (references to pass to confirmPaymentRegistration). */
    fun pendingRegistrations(userId: String): List<String> = synchronized(store) {
        store.registrations.values.filter { it.userId == userId && it.status == "pending" }.map { it.reference }
    }

    /** The operator publishes a message in the user's app feed. */
    fun postFeedItem(userId: String, header: String, body: String): String = synchronized(store) {
        store.addFeedItem(userId, header, body).id
    }

    // ---- HTTP plumbing ----

    private fun handle(exchange: HttpExchange) {
        inFlight.incrementAndGet()
        val response = try {
            val request = Request.from(exchange, baseUrl)
            synchronized(store) { router.dispatch(request) }
        } catch (e: HttpError) {
            e.toResponse()
        } catch (e: Exception) {
            HttpError(500, 83886080, "stand-in failure: ${e.javaClass.simpleName}: ${e.message}").toResponse()
        }
        try {
            response.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
            exchange.responseHeaders.set("Date", httpDate(System.currentTimeMillis()))
            val bytes = response.bodyBytes()
            if (bytes != null && response.contentType != null) {
                exchange.responseHeaders.set("Content-Type", response.contentType)
            }
            if (exchange.requestMethod == "HEAD" || bytes == null || response.status == 204) {
                exchange.sendResponseHeaders(response.status, -1)
            } else {
                exchange.sendResponseHeaders(response.status, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
        } finally {
            exchange.close()
            inFlight.decrementAndGet()
        }
    }

    companion object {
        internal val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

        internal fun httpDate(millis: Long): String =
            SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("GMT") }
                .format(Date(millis))
    }
}

/** One incoming request, with its path relative to the server root. */
internal class Request(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: String,
    val baseUrl: String,
) {
    /** Path parameters of the matched route. */
    var params: Map<String, String> = emptyMap()
    /** The route's path, as it was matched (after any dropped prefix). */
    var matchedPath: String = path

    fun header(name: String): String? = headers[name.lowercase()]

    fun param(name: String): String = params[name] ?: throw HttpError(400, 67108864, "missing $name")

    fun json(): JsonObject = try {
        JsonParser.parseString(body.ifBlank { "{}" }).let { if (it.isJsonObject) it.asJsonObject else JsonObject() }
    } catch (e: Exception) {
        throw HttpError(400, 67108864, "body is not JSON")
    }

    fun jsonElement(): JsonElement = try {
        JsonParser.parseString(body.ifBlank { "null" })
    } catch (e: Exception) {
        throw HttpError(400, 67108864, "body is not JSON")
    }

    /** Fields of an application/x-www-form-urlencoded body. */
    fun form(): Map<String, String> = parseQuery(body)

    companion object {
        fun from(exchange: HttpExchange, baseUrl: String): Request {
            val uri = exchange.requestURI
            val headers = exchange.requestHeaders.entries.associate { (k, v) -> k.lowercase() to (v.firstOrNull() ?: "") }
            val body = exchange.requestBody.use { String(it.readBytes(), Charsets.UTF_8) }
            return Request(
                exchange.requestMethod.uppercase(),
                uri.rawPath ?: "/",
                parseQuery(uri.rawQuery ?: ""),
                headers,
                body,
                baseUrl,
            )
        }

        fun parseQuery(raw: String): Map<String, String> = raw.split('&').filter { it.isNotEmpty() }.associate {
            val i = it.indexOf('=')
            if (i < 0) decode(it) to "" else decode(it.substring(0, i)) to decode(it.substring(i + 1))
        }

        fun decode(s: String): String = URLDecoder.decode(s, "UTF-8")
    }
}

internal class Response(
    val status: Int,
    val body: Any? = null,
    val headers: MutableMap<String, String> = mutableMapOf(),
    val contentType: String? = "application/json; charset=utf-8",
) {
    fun bodyBytes(): ByteArray? = when (body) {
        null -> null
        is ByteArray -> body
        is String -> body.toByteArray(Charsets.UTF_8)
        is JsonElement -> BackendStandIn.gson.toJson(body).toByteArray(Charsets.UTF_8)
        else -> BackendStandIn.gson.toJson(Json.of(body)).toByteArray(Charsets.UTF_8)
    }

    companion object {
        fun ok(body: Any?) = Response(200, body ?: JsonObject())
        fun created(body: Any?) = Response(201, body ?: JsonObject())
        fun noContent() = Response(204, null, contentType = null)
        /** A list page: the "Link" header names the next page (items and after) when there is one. */
        fun page(req: Request, page: Page<*>, render: (Any?) -> Any?): Response {
            val r = Response(200, Json.arr(page.items.map(render)))
            page.nextAfter?.let { after ->
                val q = (req.query - "after" - "items") + mapOf("items" to page.size.toString(), "after" to after)
                val query = q.entries.joinToString("&") { "${enc(it.key)}=${enc(it.value)}" }
                r.headers["Link"] = "<${req.baseUrl}${req.path.trimStart('/')}?$query>"
            }
            return r
        }

        private fun enc(s: String) = java.net.URLEncoder.encode(s, "UTF-8")
    }
}

/** An error answered as {"status":..,"code":..,"message":..} (the shape the app and the SDK parse). */
internal class HttpError(
    val status: Int,
    val code: Int,
    override val message: String,
    val data: JsonObject? = null,
) : RuntimeException(message) {
    fun toResponse(): Response = Response(status, Json.obj("status" to status, "code" to code, "message" to message).also {
        if (data != null) it.add("data", data)
    })

    companion object {
        fun notFound(what: String) = HttpError(404, 50462720, "$what not found")
        fun badRequest(what: String) = HttpError(400, 67108864, what)
        fun conflict(what: String) = HttpError(409, 33619968, what)
        fun forbidden(what: String) = HttpError(403, 67207168, what)
        fun unauthorized(what: String) = HttpError(401, 17072129, what)
    }
}

internal class Page<T>(val items: List<T>, val size: Int, val nextAfter: String?)

/** Cuts a list into pages: "after" is the id of the last item of the previous page. */
internal fun <T> paginate(req: Request, all: List<T>, defaultSize: Int, id: (T) -> String): Page<T> {
    val size = req.query["items"]?.toIntOrNull()?.takeIf { it > 0 } ?: defaultSize
    val start = req.query["after"]?.let { after -> all.indexOfFirst { id(it) == after } + 1 } ?: 0
    val items = all.drop(start).take(size)
    val next = if (start + size < all.size && items.isNotEmpty()) id(items.last()) else null
    return Page(items, size, next)
}

internal typealias Handler = (Request) -> Response

/**
 * Routes by method and path pattern ("v1/users/{userId}/stats", "v2/ftqLabExperiments/code:{code}").
 * A path that matches no route is tried again without its first segment, and so on, so the
 * server answers under any base path (".../api/v1/users/me", ".../oauth2/token").
 */
internal class Router {
    private class Route(val method: String, val segments: List<String>, val handler: Handler)

    private val routes = mutableListOf<Route>()

    fun on(method: String, pattern: String, handler: Handler) {
        routes += Route(method, pattern.trim('/').split('/'), handler)
    }

    fun get(pattern: String, handler: Handler) = on("GET", pattern, handler)
    fun post(pattern: String, handler: Handler) = on("POST", pattern, handler)
    fun put(pattern: String, handler: Handler) = on("PUT", pattern, handler)
    fun delete(pattern: String, handler: Handler) = on("DELETE", pattern, handler)

    fun dispatch(req: Request): Response {
        val all = req.path.split('/').filter { it.isNotEmpty() }
        val method = if (req.method == "HEAD") "GET" else req.method
        var pathKnown = false
        for (drop in all.indices) {
            val segments = all.drop(drop)
            for (route in routes) {
                val params = match(route.segments, segments) ?: continue
                pathKnown = true
                if (route.method != method) continue
                req.params = params
                req.matchedPath = segments.joinToString("/")
                return route.handler(req)
            }
        }
        if (pathKnown) throw HttpError(405, 50397185, "method ${req.method} not allowed")
        throw HttpError(404, 50397184, "no such path: ${req.path}")
    }

    private fun match(pattern: List<String>, segments: List<String>): Map<String, String>? {
        if (pattern.size != segments.size) return null
        val params = mutableMapOf<String, String>()
        for (i in pattern.indices) {
            val p = pattern[i]
            val s = Request.decode(segments[i].replace("+", "%2B"))
            val open = p.indexOf('{')
            if (open < 0) {
                if (p != s) return null
                continue
            }
            val close = p.indexOf('}')
            val prefix = p.substring(0, open)
            val suffix = p.substring(close + 1)
            if (!s.startsWith(prefix) || !s.endsWith(suffix) || s.length < prefix.length + suffix.length) return null
            params[p.substring(open + 1, close)] = s.substring(prefix.length, s.length - suffix.length)
        }
        return params
    }
}
