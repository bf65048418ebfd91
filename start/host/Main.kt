package host

import backend.BackendStandIn
import java.io.InputStream
import java.util.function.IntSupplier
import kotlin.system.exitProcess
import org.junit.runner.JUnitCore

/**
 * The start: starts the backend stand-in on 127.0.0.1, points the app's API base URL and its sign-in
 * (token) service at it (the zalririx.apiBaseUrl and zalririx.stsUrl settings), then runs HostSession, which reads the user's steps from standard input.
 */
object Main {
    /** Standard input as it was at the start, before anything in the sandbox can swap it. */
    val input: InputStream = System.`in`

    @JvmStatic
    fun main(args: Array<String>) {
        val backend = BackendStandIn()
        val url = backend.start()
        System.setProperty("zalririx.apiBaseUrl", url)
        System.setProperty("zalririx.stsUrl", url)
        // each code sent by SMS or e-mail shows here, as the phone or the mailbox would show it; HostSession's `code` types the last one
        backend.onCodeSent = { channel, destination, code ->
            println("$channel to $destination: $code")
            System.setProperty("host.lastCode", code)
        }
        // HostSession runs in Robolectric's sandbox (its own copies of these classes): it reads the requests in flight through this
        System.getProperties()["host.requestsInFlight"] = IntSupplier { backend.requestsInFlight }
        val result = JUnitCore.runClasses(HostSession::class.java)
        result.failures.forEach { println("! ${it.trace}") }
        backend.stop()
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
