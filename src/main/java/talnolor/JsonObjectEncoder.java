/*
 * Firebase object encoder that hands each value, with its context cast to ObjectEncoderContext, to
 * JsonDataEncoderBuilder.b.
 */
package talnolor;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class JsonObjectEncoder implements ObjectEncoder {
    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        JsonDataEncoderBuilder.b(obj, (ObjectEncoderContext) objectEncoderContext);
    }
}
