package host

import backend.BackendStandIn
import java.io.InputStream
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
        val result = JUnitCore.runClasses(HostSession::class.java)
        result.failures.forEach { println("! ${it.trace}") }
        backend.stop()
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
