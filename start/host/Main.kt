package host

import java.io.InputStream
import kotlin.system.exitProcess
import org.junit.runner.JUnitCore

/** The start: runs HostSession, which reads the user's steps from standard input. */
object Main {
    /** Standard input as it was at the start, before anything in the sandbox can swap it. */
    val input: InputStream = System.`in`

    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(HostSession::class.java)
        result.failures.forEach { println("! ${it.trace}") }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
