/*
 * Service that refuses every bind by throwing UnsupportedOperationException. It also exposes a
 * flags constant of 0 and a default size of 512.
 */
package talnolor;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class StubService extends Service {
    public static final int DEFAULT_FLAGS = 0;

    public static final class Limits {
        public static int getDefaultSize() {
            return 512;
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException();
    }
}
