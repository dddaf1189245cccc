/*
 * Two-way body conversion contract: decode reads a typed value from a channel inside a coroutine,
 * and encode turns a value into an outgoing body.
 */
package talnolor;

import java.nio.charset.Charset;

public interface BodyConverter {
   Object decode(Charset charset, TypeDescriptor typeInfo, ChannelPort channel, ContinuationImpl continuation);

   OutgoingBody encode(BodyContentType contentType, Charset charset, TypeDescriptor typeInfo, Object value);
}
