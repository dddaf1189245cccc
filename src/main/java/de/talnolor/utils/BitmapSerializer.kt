/*
 * Serializes a Bitmap as one string: serialize compresses it to PNG and Base64-encodes the bytes,
 * and deserialize decodes the Base64 and rebuilds the bitmap with BitmapFactory. PNG is lossless,
 * so the quality argument of 100 has no effect.
 */
package de.talnolor.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import talnolor.Decoder
import talnolor.DescriptorFactory
import talnolor.Encoder2
import kotlinx.serialization.KSerializer
import talnolor.ResultState
import talnolor.TypeInfo3
import java.io.ByteArrayOutputStream

class BitmapSerializer : KSerializer<Bitmap> {
    override val descriptor: TypeInfo3 =
        DescriptorFactory.primitive("Bitmap", ResultState.Expired)

    override fun deserialize(decoder: Decoder): Bitmap {
        val base64ByteArray = decoder.decodeString()
        // Text that is not valid Base64 makes Base64.decode throw IllegalArgumentException.
        val byteArray = Base64.decode(base64ByteArray, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
    }

    override fun serialize(encoder: Encoder2, value: Bitmap) {
        val byteArrayOutputStream = ByteArrayOutputStream()
        value.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        encoder.encodeString(Base64.encodeToString(byteArray, Base64.DEFAULT))
    }
}
