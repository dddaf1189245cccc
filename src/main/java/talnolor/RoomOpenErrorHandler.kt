/*
 * Turns any failure while opening the named Room database into an IllegalStateException that keeps
 * the original error as its cause; invoke never returns normally.
 */
package talnolor

class RoomOpenErrorHandler(val databaseName: String) : UnaryFunction<Throwable, Unit> {
    override operator fun invoke(error: Throwable): Nothing {
        throw IllegalStateException(
            "Unable to open database '$databaseName'. " +
                    "Was a proper path / name used in Room's database builder?", error
        )
    }
}
