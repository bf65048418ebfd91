/*
 * Stateless singleton lambda that calls the scope's a with the value returned by N0.r_2.b.d().
 */
package com.zalririx.cc.sdk.internal

internal object FocusPropertiesReset : (D.v_2) -> Unit {
    override fun invoke(scope: D.v_2) {
        scope.a(N0.r_2.b.d())
    }
}
