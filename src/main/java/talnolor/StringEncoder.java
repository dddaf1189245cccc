/*
 * A value encoder that casts its arguments to a string and an encoder context and passes both to
 * JsonDataEncoderBuilder.c.
 */
package talnolor;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.IOException;

public final class StringEncoder implements ValueEncoder {
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        JsonDataEncoderBuilder.c((String) obj, (ValueEncoderContext) obj2);
    }
}
