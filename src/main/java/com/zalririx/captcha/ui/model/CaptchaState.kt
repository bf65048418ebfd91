/*
 * Screen states for the captcha, where any value but Idle keeps it shown.
 */
package com.zalririx.captcha.ui.model

enum class CaptchaState {
    Idle,
    Started,
    Loaded
}
