/*
 * Coroutine body behind HciRecorder.record. It saves one request, its URL and its result as
 * FileContent JSON in the app's private storage, under the name that FileNameConfig builds, which
 * is the layout PlaybackContinuation parses back. Any exception while naming, serializing or
 * writing is logged and swallowed rather than passed to the caller.
 */
package de.talnolor.net.hci;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIResult;

import java.io.FileOutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;

import ktx.KotlinHelpers;

@DebugMetadata(c = "de.talnolor.net.hci.HciRecorder$record$2", f = "HciRecorder.kt", l = {}, m = "invokeSuspend")
public final class RecordContinuation extends SuspendLambda implements Function2 {
    public final HCIResult hciResult;

    public final HciRecorder.FileNameConfig fileNameConfig;

    public final HCIRequest request;

    public final Gson gson;

    public final String url;

    public final Context context;

    public RecordContinuation(HciRecorder.FileNameConfig fileNameConfig, HCIRequest hCIRequest, Gson gson, String str, HCIResult hCIResult, Context context, Continuation continuation) {
        super(2, continuation);
        this.fileNameConfig = fileNameConfig;
        this.request = hCIRequest;
        this.gson = gson;
        this.url = str;
        this.hciResult = hCIResult;
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Creates a fresh instance bound to the given completion and carries over all captured
        // arguments.
        return (Continuation<Unit>) (Continuation) new RecordContinuation(fileNameConfig, request, gson, url, hciResult, context, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once on a new instance with Unit as input.
        return ((RecordContinuation) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            // The name is built inside the try. With unique names the counter therefore advances
            // even if the write fails, and the next recording of that request gets the next
            // suffix.
            String fileName = fileNameConfig.buildFileName(request, gson);
            String json = gson.toJson(new HciRecorder.FileContent(url, request, hciResult));
            // Mode 0 is Context.MODE_PRIVATE, so an existing file with the same name is
            // overwritten.
            FileOutputStream fileOutputStream = context.openFileOutput(fileName, 0);
            Unit unit;
            try {
                // The bytes are encoded explicitly as UTF-8 rather than with the platform default
                // charset.
                byte[] bytes = json.getBytes(Charsets.UTF_8);
                fileOutputStream.write(bytes);
                unit = Unit.INSTANCE;
            } catch (Throwable t) {
                // close the stream, keeping the write failure as the cause
                KotlinHelpers.closeFinally(fileOutputStream, t);
                // After closing, the original throwable is rethrown. An Exception lands in the
                // outer catch below; any other Throwable propagates.
                throw t;
            }
            // Normal path: closes the stream with no pending cause.
            KotlinHelpers.closeFinally(fileOutputStream, null);
            return unit;
        } catch (Exception e) {
            int d = Log.d("HciRecorder", "HciRecorder: Error while recording request.");
            // Returns Log.d's result as a boxed Integer instead of Unit. record() discards it and
            // returns Unit unless the coroutine suspended.
            return new Integer(d);
        }
    }
}
