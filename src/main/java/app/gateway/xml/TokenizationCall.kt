/*
 * Posts a JSON body to the tokenizations endpoint with headers that client.signedHeaders builds
 * from a RequestSignature of keys, host, path, date and body, and returns client.readResponse of
 * the reply.
 */
package app.gateway.xml

import app.gateway.http.HttpConnections
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class TokenizationCall(
  val client: HttpClient,
  val requestBody: String,
) : () -> Any {
  override fun invoke(): Any {
    val u = URL("${client.environment.baseUrl()}v1/tokenizations/")
    // Data from which the signed request headers are built.
    val ctx = RequestSignature()
    // The same UTF-8 bytes are placed in the signature data and sent, so what is signed matches
    // what goes out.
    val body = requestBody.toByteArray(Charsets.UTF_8)
    ctx.key1 = client.signingKeys()["1"]
    ctx.key2 = client.signingKeys()["2"]
    ctx.key3 = client.signingKeys()["3"]
    ctx.host = u.host
    ctx.path = u.path
    val now = Calendar.getInstance()
    // Locale.US keeps day and month names in English whatever the device locale, and the zone is
    // fixed to GMT.
    ctx.date = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
      .apply { timeZone = TimeZone.getTimeZone("GMT") }
      .format(now.time)
    // No query string goes into the signed data.
    ctx.query = null
    ctx.body = body
    val stream = HttpConnections.request(
      u,
      null,
      "application/json",
      body,
      client.signedHeaders(ctx),
      true,
    )
    return client.readResponse(stream)
  }
}
