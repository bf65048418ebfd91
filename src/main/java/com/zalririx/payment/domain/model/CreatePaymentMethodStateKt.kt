package com.zalririx.payment.domain.model
