/*
 * Mutable property reference to SotRatingHolder's _sotRating, routing get and set through static
 * read and write helpers on the bound holder.
 */
package haf

import kotlin.jvm.internal.MutablePropertyReference0Impl

class SotRatingReference(holder: SotRatingHolder) :
    MutablePropertyReference0Impl(holder, SotRatingHolder::class.java, "_sotRating", "get_sotRating()I", 0) {

    override fun get(): Any? = SotRatingHolder.readSotRating(receiver as SotRatingHolder)

    override fun set(value: Any?) {
        // Any Number is accepted and converted with toInt, so 3.9 is stored as 3. A non-Number
        // value fails the cast.
        SotRatingHolder.writeSotRating(receiver as SotRatingHolder, (value as Number).toInt())
    }

}
