/*
 * Factory contract that produces an ImageDecoder2 from a NameTag and an enabled flag.
 */
package talnolor;

public interface ImageTranscoderFactory {

    ImageDecoder2 createImageTranscoder(final NameTag nameTag, final boolean enabled);
}
