/*
 * Holds the suspended state of a JSON tree reader's object reading. Its fields keep locals across
 * suspension. On resume it stores the result and enters readObject again with this frame.
 */
package talnolor;

import java.util.LinkedHashMap;

@DebugMetadata(c = "kotlinx.serialization.json.internal.JsonTreeReader", f = "JsonTreeReader.kt", l = 24, m = "readObject")
public final class JsonTreeReadObjectContinuation extends ContinuationImpl {
    public LinkedHashMap fields;
    public JsonTreeReader parentNode;
    public Object value;
    public String key;
    public final JsonTreeReader owner;
    public RecursionScope reader;
    public int stateFlags;

    public JsonTreeReadObjectContinuation(JsonTreeReader treeReader, Continuation continuation) {
        super(continuation);
        this.owner = treeReader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit marks this frame as being resumed when readObject receives it.
        stateFlags |= Integer.MIN_VALUE;
        return JsonTreeReader.readObject(owner, null, this);
    }
}
