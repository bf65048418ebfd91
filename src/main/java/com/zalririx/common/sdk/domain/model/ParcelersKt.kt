package com.zalririx.common.sdk.domain.model
