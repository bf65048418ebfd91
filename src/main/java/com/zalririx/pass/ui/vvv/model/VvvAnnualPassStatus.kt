/*
 * Three stages of annual pass creation: allowed, in progress, done.
 */
package com.zalririx.pass.ui.vvv.model

enum class VvvAnnualPassStatus {
    CAN_CREATE, PROGRESS, CREATED
}
