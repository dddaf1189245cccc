/*
 * Decodes a channel through the given transformers and charset, with a fallback when no converter
 * returns a value.
 */
package talnolor

import java.nio.charset.Charset

object ResponseDecoder {

    @JvmStatic
    suspend fun decode(transformers: ArrayList<*>, channel: zv0, info: gdi, charsets: Charset): Any {
        val residue = wp5(transformers)
        val decoder = em2(residue, charsets, info, channel)
        var next = idi.p(decoder, gm2(channel, null))
        // If channel.i() holds, a nullable target gives qic.a and any other target throws cm2;
        // otherwise the channel itself is returned.
        if (next == null) {
            if (channel.i())
                next = if (info.b?.isMarkedNullable == true) qic.a else throw cm2("No suitable converter found for $info", null)
            else {
                return channel
            }
        }
        return next
    }
}
