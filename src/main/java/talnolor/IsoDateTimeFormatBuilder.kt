/*
 * Lambda that casts its argument to a ph3.b builder, makes six calls on it with five qh3.b
 * separator calls between them, and returns Unit; any other argument type fails the cast with
 * ClassCastException.
 */
package talnolor

// Builds the pattern yyyy-MM-dd'T'HH:mm:ss
class IsoDateTimeFormatBuilder : (Any?) -> Any? {
    override operator fun invoke(p0: Any?): Any? {
        val builder = p0 as ph3.b
        ph3.a.a_2.c(builder)
        qh3.b(builder, '-')
        ph3.a.a_2.b(builder)
        qh3.b(builder, '-')
        ph3.a.a_2.a(builder)
        qh3.b(builder, 'T')
        ph3.d.a.a(builder)
        qh3.b(builder, ':')
        ph3.d.a.b(builder)
        qh3.b(builder, ':')
        ph3.d.a.c(builder)
        return Unit
    }
}
