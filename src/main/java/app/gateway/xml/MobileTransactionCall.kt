/*
 * Sends a request to the mobile transactions endpoint over HTTPS with bearer token, idempotency
 * key and client info headers, and returns what client.readResponse makes of the reply stream.
 */
package app.gateway.xml

import app.gateway.http.HttpConnections
import java.net.URL
import javax.net.ssl.HttpsURLConnection

class MobileTransactionCall(
  val client: HttpClient,
  val accessToken: String,
  val idempotencyKey: String,
) : () -> Any {
  override fun invoke(): Any {
    // The path is appended directly, so baseUrl() must end with a slash.
    val u = URL("${client.environment.baseUrl()}v1/transactions/mobile/")
    val headers = mapOf(
      "Authorization" to "Bearer $accessToken",
      "Idempotency-Key" to idempotencyKey,
      "Client-Info" to client.clientInfo.asHeader(),
    )
    HttpConnections.ensureInitialized()
    val conn = u.openConnection() as HttpsURLConnection
    // A custom socket factory is set only when HttpConnections offers one; otherwise the platform
    // default stays.
    HttpConnections.sslSocketFactory?.let { conn.sslSocketFactory = it }
    HttpConnections.ensureInitialized()
    headers.forEach { (k, v) -> conn.setRequestProperty(k, v) }
    conn.connectTimeout = 30000
    conn.readTimeout = 30000
    HttpConnections.ensureInitialized()
    HttpConnections.prepareConnection(conn)
    // Reading inputStream sends the request and waits for the reply; it throws IOException on
    // error statuses, so those bodies never reach readResponse.
    val stream = conn.inputStream
    return client.readResponse(stream)
  }
}
