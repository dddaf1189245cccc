/*
 * Wraps an Android Cursor as a CursorRow, turning NULL columns into Kotlin null and reporting row
 * advances as CursorResult values.
 */
package talnolor

import android.database.Cursor

class CursorWrapper(val cursor: Cursor) : CursorRow {

    override fun getString(index: Int): String? =
        if (cursor.isNull(index)) {
            null
        } else {
            cursor.getString(index)
        }

    override fun getLong(index: Int): Long? =
        if (cursor.isNull(index)) {
            null
        } else {
            cursor.getLong(index)
        }

    /**
     * Wraps moveToNext, so false means the cursor has moved past its last row.
     */
    override fun next(): CursorResult.Value<Boolean> = CursorResult.Value(cursor.moveToNext())
}
