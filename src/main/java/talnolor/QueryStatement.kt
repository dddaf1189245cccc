/*
 * Reusable SQL statement that records bound arguments by index and later replays them onto another
 * statement. obtain takes a pooled instance whose capacity is at least the needed bind count, or
 * makes a new one, and sets its query. Callers then bind values, and bindTo copies them onto a
 * real statement. release returns the instance to a pool that all instances share, keyed by
 * capacity.
 */
package talnolor

import android.annotation.SuppressLint
import java.util.TreeMap

@SuppressLint("WrongConstant")
class QueryStatement(val capacity: Int) : SqlStatement, Describable {
    @Volatile
    var query: String? = null

    var bindCount = 0

    /**
     * Sized capacity + 1 because bind indices start at 1 and slot 0 is never used; a capacity of 3
     * accepts indices 1 to 3.
     */
    val kinds = IntArray(capacity + 1)
    val longValues = LongArray(capacity + 1)
    val doubleValues = DoubleArray(capacity + 1)
    val stringValues = arrayOfNulls<String?>(capacity + 1)
    val blobValues = arrayOfNulls<ByteArray?>(capacity + 1)

    override fun bindNull(index: Int) {
        // kinds codes the type per index: 1 null, 2 long, 3 double, 4 string, 5 blob; 0, the
        // initial value, matches no branch in bindTo.
        kinds[index] = 1
    }

    override fun bindLong(index: Int, value: Long) {
        kinds[index] = 2
        longValues[index] = value
    }

    override fun bindDouble(index: Int, value: Double) {
        kinds[index] = 3
        doubleValues[index] = value
    }

    override fun bindString(index: Int, value: String) {
        kinds[index] = 4
        stringValues[index] = value
    }

    override fun bindBlob(index: Int, value: ByteArray) {
        kinds[index] = 5
        blobValues[index] = value
    }

    override fun sql(): String {
        val sql = query
        checkNotNull(sql)

        return sql
    }

    override fun bindTo(statement: SqlStatement) {
        // Replays only indices 1 to bindCount, so slots beyond it in a larger pooled instance are
        // not sent.
        for (index in 1..bindCount) {
            when (kinds[index]) {
                1 -> statement.bindNull(index)
                2 -> statement.bindLong(index, longValues[index])
                3 -> statement.bindDouble(index, doubleValues[index])
                4 -> statement.bindString(index, requireNotNull(stringValues[index]))
                5 -> statement.bindBlob(index, requireNotNull(blobValues[index]))
            }
        }
    }

    override fun close() {
        // No-op
    }

    /**
     * Puts this instance in the pool under its capacity, replacing any instance already stored
     * with the same capacity.
     */
    fun release() {
        synchronized(pool) {
            pool[capacity] = this

            // Once the pool holds more than 15 entries, the largest capacities are removed until
            // 10 remain; with 16 entries, 6 are dropped.
            if (pool.size > 15) {
                var excess = pool.size - 10
                val keyIterator = pool.descendingKeySet().iterator()

                while (excess-- > 0) {
                    keyIterator.next()
                    keyIterator.remove()
                }
            }
        }
    }

    companion object {
        val pool: TreeMap<Int, QueryStatement> = TreeMap<Int, QueryStatement>()

        @JvmStatic
        fun obtain(bindCount: Int, query: String): QueryStatement {
            synchronized(pool) {
                val entry = pool.ceilingEntry(bindCount)

                if (entry != null) {
                    pool.remove(entry.key)
                    val value = entry.value
                    value.query = query
                    value.bindCount = bindCount
                    return value
                }
            }

            return QueryStatement(bindCount).also {
                it.query = query
                it.bindCount = bindCount
            }
        }
    }
}
