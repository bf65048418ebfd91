/*
 * Declares the database type that exposes the public-transport event DAO.
 */
package com.zalririx.sdk.internal.services.tmd.data.room

import com.zalririx.sdk.internal.PublicTransportEventDao
import unnamed.tda

abstract class TmdDatabase : tda() {
    abstract fun tmdDao(): PublicTransportEventDao
}
