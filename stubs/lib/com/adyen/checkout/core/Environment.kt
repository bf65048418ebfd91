// Stands in for Adyen Checkout's environment (Adyen Checkout 5 is not served here): which Adyen system a client key belongs to.
package com.adyen.checkout.core

class Environment private constructor(val name: String) {
    override fun toString() = name

    companion object {
        val TEST = Environment("TEST")
        val EUROPE = Environment("EUROPE")
    }
}
