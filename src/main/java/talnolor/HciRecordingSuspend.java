/*
 * Two-argument suspend lambda that records one HCI request and its result to a file. create copies
 * all captured values onto a new completion, and invoke builds such a copy and runs it at once.
 * invokeSuspend chooses a file-name provider, serializes an Entry of requestId, request and meta,
 * and writes it through the recorder's output. Any exception during recording is logged as an
 * error and swallowed, so the lambda always completes with Unit.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.hci.service.HciRecorder$record$2", f = "HciRecorder.kt", l = {}, m = "invokeSuspend")
public final class HciRecordingSuspend extends SuspendLambda implements TwoArgFunction {
    // Optional explicit provider; when null, the recorder's settings are checked, then its default
    // provider.
    public final HciRecorder.FileNameProvider fileNameProvider;
    public final HciRecorder recorder;
    public final HciRequest request;
    public final String requestId;
    public final HciResult meta;

    public HciRecordingSuspend(HciRecorder.FileNameProvider provider, HciRecorder hciRecorder, HciRequest hciRequest, String str, HciResult hciResult, Continuation2<? super HciRecordingSuspend> completion) {
        super(2, (Continuation2) completion);
        fileNameProvider = provider;
        recorder = hciRecorder;
        request = hciRequest;
        requestId = str;
        meta = hciResult;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> completion) {
        // Copies every captured value so that each run gets its own state tied to the new
        // completion.
        return (Continuation2<Unit>) (Continuation2) new HciRecordingSuspend(fileNameProvider, recorder, request, requestId, meta, (Continuation2) completion);
    }

    @Override
    public final Object invoke(Object t1, Object t2) {
        return ((HciRecordingSuspend) (Object) create((CoroutineScope2) t1, (Continuation2) t2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.b(obj);
        try {
            HciRecorder.FileNameProvider provider = fileNameProvider;
            // Provider lookup order is this lambda's provider, then
            // settings.getFileNameProvider(), then recorder.defaultFileNameProvider.
            if (provider == null) {
                provider = recorder.settings.getFileNameProvider();
                if (provider == null) {
                    provider = recorder.defaultFileNameProvider;
                }
            }
            String str = provider.fileNameFor(request);
            recorder.output.info("recording request to file " + str);
            recorder.output.write(str, SerializersRegistry.fallbackSerializer.encodeToString((SerializationStrategy) HciRecorder.Entry.Companion.serializer(), new HciRecorder.Entry(requestId, request, meta)));
        } catch (Exception e) {
            recorder.output.error("HciRecorder: Error while recording request: " + e.getMessage());
        }
        return Unit.INSTANCE;
    }
}
