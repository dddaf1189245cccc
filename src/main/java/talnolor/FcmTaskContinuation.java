/*
 * Tasks continuation that passes the finished Task to FcmBroadcastProcessor.d and returns whatever
 * that call yields.
 */
package talnolor;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;

public final class FcmTaskContinuation implements Continuation {
    @Override
    public final Object a(Task task) {
        return FcmBroadcastProcessor.d(task);
    }
}
