/*
 * Names two phone number output formats: international and E.164.
 */
package com.zalririx.androidkit.login.ui.model

enum class NumberFormat {
    INTERNATIONAL, E_164
}
