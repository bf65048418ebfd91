package com.zalririx.common.domain.model
