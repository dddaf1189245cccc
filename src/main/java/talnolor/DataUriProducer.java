/*
 * Serves data URIs without network access. It splits the URI at the first comma and decodes the
 * payload as base64 or URL encoding depending on the header. The bytes then go to copyFromSized as
 * an in-memory stream of known length.
 */
package talnolor;

import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * FetchProducer for data URIs
 */
public final class DataUriProducer extends BaseNetworkFetchProducer {

    public DataUriProducer(
            Executor executor,
            ByteStreamCopier byteStreamCopier) {
        super(executor, byteStreamCopier);
    }

    @Override
    public final NetworkClient fetch(FetchRequest clientUri) throws IOException {
        String data = clientUri.uri.toString();
        // A string shorter than five characters throws StringIndexOutOfBoundsException here, not
        // IllegalArgumentException.
        if (!data.substring(0, 5).equals("data:"))
            throw new IllegalArgumentException();

        int idx = data.indexOf(',');

        String payload = data.substring(idx + 1, data.length());
        // Without a comma idx is -1, and this substring throws StringIndexOutOfBoundsException.
        String header = data.substring(0, idx);

        boolean base64 = false;
        if (header.contains(";")) {
            String[] params = header.split(";");
            // Only the last parameter counts. The header data:text/plain;base64 selects base64,
            // while data:text/plain has no semicolon and is URL-decoded.
            base64 = params[params.length - 1].equals("base64");
        }

        byte[] content;
        if (base64) {
            // content is encoded with base64
            content = Base64.decode(payload, Base64.DEFAULT);
        } else {
            // content is urlencoded
            content = Uri.decode(payload).getBytes();
        }

        return copyFromSized(new ByteArrayInputStream(content), content.length);
    }

    @Override
    public final String getName() {
        return "DataFetchProducer";
    }
}
