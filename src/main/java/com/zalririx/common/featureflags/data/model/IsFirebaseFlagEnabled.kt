package com.zalririx.common.featureflags.data.model

import Ng.c_2

import androidx.annotation.Keep

@Keep
data class IsFirebaseFlagEnabled(

    @c_2("is_enabled")
    val isEnabled: Boolean,

    @c_2("is_available")
    val isAvailable: Boolean
)
