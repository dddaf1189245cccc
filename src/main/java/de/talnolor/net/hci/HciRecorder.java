package de.talnolor.net.hci;

import android.content.Context;

import com.google.gson.Gson;

import coroutines.AppDispatchers;

import de.talnolor.app.MainConfig;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCIServiceRequestFrame;
import de.talnolor.proguard.KeepFields;

import enums.Mode;

import helpers.EncryptionUtils;

import java.util.HashMap;
import java.util.Stack;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import ktx.CollectionHelpers;
import ktx.KotlinHelpers;

import text.StringReplace;

/**
 * Storage for hci requests
 */
public final class HciRecorder {
    /**
     * Holds global recorder state in statics that are initialised once, when the class loads.
     */
    public static final HciRecorder INSTANCE = new HciRecorder();

    public static final Stack<FileNameConfig> configStack = new Stack<>();
    /**
     * Defaults to 1 when the configured mode is missing or can't be parsed.
     */
    public static int recorderMode = 1;

    static {
        int recorderModeDefault = 1;

        // Any failure reading or parsing HCI_RECORDER_MODE is swallowed, so the default stays in
        // effect.
        try {
            String modeString = MainConfig.instance.config.getString("HCI_RECORDER_MODE", "OFF");
            recorderModeDefault = Mode.valueOf(modeString);
        } catch (Exception e) {
        }
        recorderMode = recorderModeDefault;

        configStack.clear();
        // The bottom of the stack is the default naming configuration taken from the app config.
        configStack.push(new FileNameConfig(
                MainConfig.instance.config.getString("HCI_RECORDER_NAME_PATTERN", "hci_%R_%h"),
                MainConfig.instance.getBoolean("HCI_RECORDER_USE_UNIQUE_NAMES", false),
                ".json"
        ));
    }


    /**
     * Returns the HCIResult stored for the given HCIRequest.
     *
     * @param context the application-context to load the stored stored result from
     * @param request the HCIRequest to load the result for
     * @param gson    a gson instance for parsing
     * @return the stored HCIResult
     * @throws RuntimeException if there is no result stored for the request
     */
    public final Object playback(Context context, HCIRequest request, Gson gson, FileNameConfig fileNameConfig, Continuation<? super HCIResult> continuation) {
        // Runs on the IO dispatcher and returns either the result or the suspension marker.
        return KotlinHelpers.withContext(AppDispatchers.io, new PlaybackContinuation(fileNameConfig, request, gson, context, null), continuation);
    }


    /**
     * Stores the given `HCIResult` for the given `HCIRequest`.
     * The file-name will be generated from the request.
     *
     * @param context   the application-context to store the result in
     * @param url       the url used to request the result
     * @param request   the request, which has resulted in this result
     * @param hciResult the result to store
     * @param gson      a gson instance for serializing
     */
    public final Object record(Context context, String url, HCIRequest request, HCIResult hciResult, Gson gson, FileNameConfig fileNameConfig, Continuation<? super Unit> continuation) {
        Object coroutine = KotlinHelpers.withContext(AppDispatchers.io, new RecordContinuation(fileNameConfig, request, gson, url, hciResult, context, null), continuation);
        // Maps a completed write to Unit, while a suspension marker is passed through unchanged.
        return coroutine == CoroutineSingletons.COROUTINE_SUSPENDED ? coroutine : Unit.INSTANCE;
    }


    /**
     * Builds file names from a pattern. %H becomes the full SHA-1 of the service request list, %h
     * its first 8 characters, and %R the first request's method, or an empty string if there is
     * none.
     */
    public static final class FileNameConfig {

        /**
         * Tracks names already handed out, per instance and not thread-synchronised.
         */
        public final HashMap<String, Integer> nameCounts = new HashMap<>();

        public String namePattern;
        public boolean useUniqueNames;
        public final String extension;

        public FileNameConfig(String namePattern, boolean useUniqueNames, String extension) {
            this.namePattern = namePattern;
            this.useUniqueNames = useUniqueNames;
            this.extension = extension;
        }

        public final String buildFileName(HCIRequest request, Gson gson) {
            String requestJson = EncryptionUtils.sha("SHA-1", gson.toJson(request.getSvcReqL()), "UTF-8");
            // %H must be replaced before %h is, because the hash is truncated afterwards.
            String filename = StringReplace.replace(namePattern, "%H", requestJson, false, 4);
            requestJson = requestJson.substring(0, 8);
            filename = StringReplace.replace(filename, "%h", requestJson, false, 4);

            HCIServiceRequestFrame req = CollectionHelpers.firstOrNull(request.getSvcReqL());
            String method = (req == null || req.getMeth() == null) ? "" : req.getMeth().toString();

            filename = StringReplace.replace(filename, "%R", method, false, 4);

            StringBuilder fullFileName = new StringBuilder();
            if (useUniqueNames) {
                Integer nameCountObj = nameCounts.get(filename);
                // With unique names, the first use of a name gets count 0 and no suffix, and later
                // uses get _1, _2 and so on. For example, hci_X_ab12cd34 becomes hci_X_ab12cd34_1
                // the second time. Playback and record calls share these counters, so the same
                // request may resolve to different files.
                int nameCount = nameCountObj == null ? 0 : nameCountObj + 1;

                nameCounts.put(filename, nameCount); // update count for this name
                if (nameCount > 0) {
                    filename += "_" + nameCount;    // append count, if > 0
                }
            }

            fullFileName.append(filename);
            fullFileName.append(extension);

            return fullFileName.toString();
        }
    }

    /**
     * Field names form the stored JSON layout; the annotation keeps them intact under shrinking.
     */
    @KeepFields
    public static final class FileContent {
        private String url;
        private HCIRequest request;
        private HCIResult result;

        public FileContent(String url, HCIRequest request, HCIResult result) {
            this.url = url;
            this.request = request;
            this.result = result;
        }

        public final HCIResult getResult() {
            return result;
        }
    }
}
