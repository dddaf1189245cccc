/*
 * Reads columns 0 and 1 as longs and columns 2 and 3 as strings from a cursor row, then passes
 * them to the mapper.
 */
package talnolor

class CursorRowMapper(val mapper: (Long, Long, String, String) -> Any?) : (CursorRow) -> Any? {
    override fun invoke(cursor: CursorRow): Any? {
        // A null in any of the four columns throws NullPointerException before mapper runs.
        val first = cursor.getLong(0)!!
        val second = cursor.getLong(1)!!
        val third = cursor.getString(2)!!
        val fourth = cursor.getString(3)!!
        return mapper.invoke(first, second, third, fourth)
    }
}
