package talnolor

import java.io.InputStream

class MediaTypeDetector {
    /**
     * Whether [AVTypes.appleHlsTs] may be reported. The default is `false`.
     */
    var strictMode: Boolean = false

    /**
     * Contains the stream header signatures to detect.
     */
    val signatures: MediaSignatures = MediaSignatures()

    /**
     * The number of bytes that needs to be read from the stream to determine its type.
     */
    val headerSize: Int = signatures.headerLength

    /**
     * Detects the type of an input stream from its first bytes. If the stream supports marking,
     * it is reset to its previous position afterwards.
     *
     * @param is The input stream to detect.
     * @return The type of the stream if it is detected. Otherwise, [MediaType.UNKNOWN].
     */
    fun detect(`is`: InputStream): MediaType {
        // Sized to the full header; bytes beyond what was read stay zero, so every check below
        // guards on read rather than on buffer size.
        val buffer = ByteArray(headerSize)

        // Read up to the header size; the return value is the number of bytes actually read.
        val read = if (`is`.markSupported()) {
            // The finally block resets even if reading throws, so a caller's stream is never left
            // advanced when marking is supported.
            try {
                `is`.mark(headerSize)
                StreamUtils.readIntoBuffer(`is`, buffer, headerSize)
            } finally {
                `is`.reset()
            }
        } else {
            // Without mark support the header bytes are consumed and the caller cannot reread
            // them.
            StreamUtils.readIntoBuffer(`is`, buffer, headerSize)
        }

        // A container needs 20 bytes: header tag at 0, format tag at 8, chunk tag at 12.
        val isContainer = read >= 20
                && ContainerSignatures.matchesAt(0, buffer, ContainerSignatures.HEADER_TAG)
                && ContainerSignatures.matchesAt(8, buffer, ContainerSignatures.FORMAT_TAG)

        val type = if (isContainer) {
            // Restates the isContainer condition, so it always holds in this branch.
            check(
                read >= 20
                        && ContainerSignatures.matchesAt(0, buffer, ContainerSignatures.HEADER_TAG)
                        && ContainerSignatures.matchesAt(8, buffer, ContainerSignatures.FORMAT_TAG)
            )
            // The chunk at position 12 decides the type; for the extended chunk the flags at position 20 do.
            when {
                ContainerSignatures.matchesAt(12, buffer, ContainerSignatures.WAVE_PCM_CHUNK) ->
                    AVTypes.wavePcm

                ContainerSignatures.matchesAt(12, buffer, ContainerSignatures.WAVE_ULAW_CHUNK) ->
                    AVTypes.waveUlaw

                // Byte 20 is read only when at least 21 bytes came in; bit 2 wins over bit 16, so
                // a flag byte of 0x12 gives mpeg4DtsLbr.
                read >= 21 && ContainerSignatures.matchesAt(12, buffer, ContainerSignatures.EXTENDED_CHUNK) ->
                    when {
                        (buffer[20].toInt() and 2) == 2 -> AVTypes.mpeg4DtsLbr
                        (buffer[20].toInt() and 0x10) == 16 -> AVTypes.mpeg4Dts
                        else -> AVTypes.mpeg4Aac
                    }

                else ->
                    MediaType.UNKNOWN
            }
        } else {
            // Big-endian size of the box at the start of the buffer.
            val boxSize = if (buffer.size < 4) -1 else
                ((buffer[0].toInt() and 0xff) shl 24) or
                        ((buffer[1].toInt() and 0xff) shl 16) or
                        ((buffer[2].toInt() and 0xff) shl 8) or
                        (buffer[3].toInt() and 0xff)

            // Check the buffer for the various signatures to determine the stream type.
            when {
                // Order matters: the first matching signature wins, so a stream matching several
                // gets the earliest type listed here.
                read >= 3 && SignatureMatcher.matches(buffer, MediaSignatures.MPEG_TS_SIGNATURE) ->
                    AVTypes.mpegTs

                read >= 8 && SignatureMatcher.matches(buffer, MediaSignatures.MP3_SIGNATURE) ->
                    AVTypes.mp3

                read >= 6 && (SignatureMatcher.matches(buffer, MediaSignatures.FLAC_SIGNATURE) ||
                        SignatureMatcher.matches(buffer, MediaSignatures.FLAC_ALT_SIGNATURE)) ->
                    AVTypes.flac

                read >= MediaSignatures.MIDI_SIGNATURE.size
                        && SignatureMatcher.matches(buffer, MediaSignatures.MIDI_SIGNATURE) ->
                    AVTypes.midi

                read >= MediaSignatures.OGG_SIGNATURE.size
                        && SignatureMatcher.matches(buffer, MediaSignatures.OGG_SIGNATURE) ->
                    AVTypes.ogg

                // Box type at position 4 and brand at position 8.
                read >= 12
                        && boxSize >= 8
                        && SignatureMatcher.matchesAtOffset(4, buffer, MediaSignatures.HEIF_BOX_TYPE)
                        && SignatureMatcher.matchesAtOffset(8, buffer, MediaSignatures.HEIF_BRAND) ->
                    AVTypes.heif

                // Box type at position 4 and at least one allowed brand at position 8.
                read >= 12
                        && boxSize >= 8
                        && SignatureMatcher.matchesAtOffset(4, buffer, MediaSignatures.DASH_BOX_TYPE)
                        && MediaSignatures.DASH_BRANDS.any { brand -> SignatureMatcher.matchesAtOffset(8, buffer, brand) } ->
                    AVTypes.mpegDash

                // This result is turned into UNKNOWN below unless strictMode is set.
                read >= 4 && SignatureMatcher.matches(buffer, MediaSignatures.HLS_TS_SIGNATURE) ->
                    AVTypes.appleHlsTs

                read >= MediaSignatures.HLS_AUDIO_MIN_LENGTH
                        && (SignatureMatcher.matches(buffer, MediaSignatures.HLS_AUDIO_SIGNATURE) ||
                        SignatureMatcher.matches(buffer, MediaSignatures.HLS_AUDIO_ALT_SIGNATURE)) ->
                    AVTypes.appleHlsAudio

                else ->
                    MediaType.UNKNOWN
            }
        }

        // Filtering after detection keeps appleHlsTs from falling through to a later signature; it
        // becomes UNKNOWN instead.
        return when {
            // Only reported when strict mode is on.
            type == AVTypes.appleHlsTs && !strictMode -> MediaType.UNKNOWN
            else -> type
        }
    }

    companion object {
        /**
         * One detector shared by all callers; its strictMode stays at false unless changed on this
         * instance, which affects every caller.
         */
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MediaTypeDetector() }

        /**
         * Detects the type of an input stream with a shared detector.
         */
        fun detectType(`is`: InputStream): MediaType = instance.detect(`is`)
    }
}
