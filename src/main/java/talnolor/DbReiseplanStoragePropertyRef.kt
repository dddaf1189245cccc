/*
 * A mutable property reference bound to one Connection3, reading and writing its
 * _dbReiseplanStorageData; set throws ClassCastException for any non-matching non-null value.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class DbReiseplanStoragePropertyRef(connection: Connection3) : MutablePropertyReference0Impl(
    connection,
    Connection3::class.java,
    "_dbReiseplanStorageData",
    "get_dbReiseplanStorageData()Lde/talnolor/hci/model/HCIDBReiseplanStorageData;",
    0
) {
    override fun get(): Any? = (receiver as Connection3)._dbReiseplanStorageData
    override fun set(value: Any?) {
        (receiver as Connection3)._dbReiseplanStorageData = value as HCIDBReiseplanStorageData?
    }
}
