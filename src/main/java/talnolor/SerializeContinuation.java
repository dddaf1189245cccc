/*
 * Suspension frame for the converter's serialize coroutine: its fields keep the values saved
 * across a suspension, and label records where execution resumes.
 */
package talnolor;

import java.io.IOException;
import java.nio.charset.Charset;

@DebugInfo(c = "io.ktor.serialization.kotlinx.KotlinxSerializationConverter", f = "KotlinxSerializationConverter.kt", l = 48, m = "serialize")
public final class SerializeContinuation extends ContinuationFrame {
    public ContentKind session;
    public Charset charset;
    public TypeInfoHolder typeInfo;
    public Object value;
    public Object result;
    public int label;
    public final SerializationConverter converter;

    public SerializeContinuation(SerializationConverter converter, ContinuationFrame completion) {
        super(completion);
        this.converter = converter;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resumption, so serialize takes its
        // state from this frame instead of from the null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.converter.serialize(null, null, null, null, this);
    }
}
