/*
 * Coroutine body that decodes a stored JSON string with the given serializer. Create binds a fresh
 * copy of the same serializer and string to a new continuation. Invoke builds that copy and runs
 * it at once. Since invokeSuspend has no suspension point, the decoded object is returned in that
 * same call.
 */
package talnolor;

import kotlinx.serialization.KSerializer;


import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.json.Json;
import kotlin.coroutines.jvm.internal.SuspendLambda;
@CoroutineMetadata(
        c = "de.talnolor.app.dataflow.objectcache.PersistentObjectRepository$get$2",
        f = "PersistentObjectRepository.kt",
        l = {},
        m = "invokeSuspend"
)
public final class PersistentObjectGetJob extends SuspendLambda implements TwoArgFunction {

    public final KSerializer<Object> serializer;
    public final String decodeString;

    public PersistentObjectGetJob(KSerializer<Object> observableFlow, String str, Continuation2<? super PersistentObjectGetJob> continuation2) {
        // Arity 2 matches the scope and continuation arguments that invoke receives.
        super(2, (Continuation2) continuation2);
        this.serializer = observableFlow;
        this.decodeString = str;
    }

    @Override
    public Continuation2<Unit> create(Object obj, Continuation2<?> continuation2) {
        return (Continuation2<Unit>) (Continuation2) new PersistentObjectGetJob(this.serializer, this.decodeString, (Continuation2) continuation2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((PersistentObjectGetJob) (Object) create((CoroutineScope2) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before any decoding.
        ResultKt.throwOnFailure(obj);
        // Exceptions from decoding a malformed string propagate to the caller.
        return Json.defaultFormat.decode((DeserializationStrategy) this.serializer, this.decodeString);
    }
}
