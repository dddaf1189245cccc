/*
 * Function object whose behaviour is picked by arg: 0 deletes every row of the htaccess table
 * through an SQLite connection, 1 returns a SmartLocation's description, and any other value looks
 * up a serializer for a KClass.
 */
package talnolor

import androidx.sqlite.SQLiteConnection
import de.talnolor.data.history.SmartLocation
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.serializerOrNull
import kotlin.reflect.KClass

@OptIn(InternalSerializationApi::class)
class ActionFunction(val arg: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (arg) {
            0 -> {
                val connection = value as SQLiteConnection
                val statement = connection.prepare("DELETE FROM htaccess")
                // The statement is closed in finally, so it is released even when step throws.
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            1 -> return (value as SmartLocation).getDescription()
            else -> {
                // Any arg other than 0 or 1, negatives included, lands here, so the input must be
                // a KClass or this cast throws.
                val it = value as KClass<*>
                var result: KSerializer<*>? = it.serializerOrNull()
                // Interfaces without their own serializer fall back to polymorphic serialization
                if (result == null && isInterface(it)) {
                    result = PolymorphicSerializer(it)
                }
                return result
            }
        }
    }
}
