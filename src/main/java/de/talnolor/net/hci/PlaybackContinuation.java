/*
 * Coroutine body that replays a stored HCI result for a request; HciRecorder.playback runs it on
 * the I/O dispatcher. It rebuilds the file name through the shared FileNameConfig and looks the
 * file up first among class-loader assets, then in the app's private files. It parses the file as
 * a FileContent and returns its result. A missing file or unreadable content ends in a
 * RuntimeException instead of a result.
 */
package de.talnolor.net.hci;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import de.talnolor.hci.model.HCIRequest;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "de.talnolor.net.hci.HciRecorder$playback$2", f = "HciRecorder.kt", l = {}, m = "invokeSuspend")
public final class PlaybackContinuation extends SuspendLambda implements Function2 {
    public final HciRecorder.FileNameConfig fileNameConfig;
    public final HCIRequest request;
    public final Gson gson;
    public final Context context;

    public PlaybackContinuation(HciRecorder.FileNameConfig fileNameConfig, HCIRequest hCIRequest, Gson gson, Context context, Continuation continuation) {
        super(2, continuation);
        this.fileNameConfig = fileNameConfig;
        this.request = hCIRequest;
        this.gson = gson;
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Creates a fresh instance bound to the given completion and carries over the captured
        // arguments; the receiver argument is unused.
        return (Continuation<Unit>) (Continuation) new PlaybackContinuation(fileNameConfig, request, gson, context, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Invoked as a two-argument suspend block: it creates a fresh instance and runs its body
        // at once with Unit as input.
        return ((PlaybackContinuation) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // With useUniqueNames on, each call advances the per-name counter in the shared config. So
        // replaying the same request twice reads NAME.json and then NAME_1.json, the same order in
        // which recordings were counted.
        String fileName = fileNameConfig.buildFileName(request, gson);
        gson.toJson(request);
        HciRecorder hciRecorder = HciRecorder.INSTANCE;
        Context context = this.context;
        InputStream inputStream = null;
        ClassLoader classLoader = HciRecorder.class.getClassLoader();
        // Files bundled under assets/ on the class loader take precedence over recorded files with
        // the same name.
        InputStream resourceStream = classLoader != null ? classLoader.getResourceAsStream("assets/" + fileName) : null;
        if (resourceStream == null) {
            try {
                // Falls back to the app's private file area, where RecordContinuation writes. A
                // missing file becomes null instead of being thrown.
                FileInputStream fileInputStream = context.openFileInput(fileName);
                if (fileInputStream != null) {
                    resourceStream = fileInputStream;
                }
            } catch (FileNotFoundException unused) {
                resourceStream = null;
            }
        }
        if (resourceStream != null) {
            inputStream = resourceStream;
        } else {
            Log.e("HciRecorder", "result file not found: ".concat(fileName));
        }
        if (inputStream == null) {
            throw new RuntimeException("HciRecorder: no result stored for this request");
        }
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        try {
            // The stored JSON is a FileContent wrapper holding url, request and result, and only
            // the result is returned. A parse failure keeps only its message, not its stack trace.
            return gson.fromJson(inputStreamReader, HciRecorder.FileContent.class).getResult();
        } catch (Exception e) {
            throw new RuntimeException("HciRecorder: Error reading result: " + e.getMessage());
        } finally {
            // Close failures are swallowed, so they cannot mask the returned result or the parse
            // error.
            try {
                inputStream.close();
            } catch (Throwable unused2) {
            }
            try {
                inputStreamReader.close();
            } catch (Throwable unused3) {
            }
        }
    }
}
