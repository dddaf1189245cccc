/*
 * One function type whose action depends on class id: 0 returns the code of nullable booking
 * properties or null, others delete every row of top_seller.
 */
package talnolor

import androidx.sqlite.SQLiteConnection
import de.talnolor.booking.service.NextbikeBookingStateProperties

internal class TopSellerFunction(
    private val `$classId`: Int,
) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (`$classId`) {
            0 -> {{
                val bookingVariable = p1 as NextbikeBookingStateProperties?
                bookingVariable?.code
            }()
            }
            else -> {{
                val connection = p1 as SQLiteConnection
                // use closes the prepared statement even if step throws.
                connection.prepare("DELETE FROM top_seller").use { statement -> statement.step() }
                Unit
            }()
            }
        }
}
