/*
 * Supplies the calling thread's ThreadLocalRandom through the overridden d() method.
 */
package app.random

import vi.a_2
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : a_2() {
    override fun d(): Random = ThreadLocalRandom.current()
}
