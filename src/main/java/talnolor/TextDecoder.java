/*
 * Single-method interface for suspending decoding from a channel, using a charset and type info.
 */
package talnolor;

import java.nio.charset.Charset;

public interface TextDecoder {
    Object decode(Charset charset, TypeInfo typeInfo, ChannelPort channelPort, ContinuationImpl continuationImpl);
}
