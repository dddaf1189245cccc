/*
 * Writes the Boolean result of a finished Play Services task into the helper's readyToPay field.
 */
package talnolor;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class PlayServicesCompleteListener implements OnCompleteListener<Boolean> {
    public final GooglePayHelper helper;

    public PlayServicesCompleteListener(GooglePayHelper googlePayHelper) {
        this.helper = googlePayHelper;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task<Boolean> task) {
        try {
            // getResult throws ApiException when the task failed with that type. Other failure
            // exceptions are not caught here and propagate.
            this.helper.readyToPay = task.getResult(ApiException.class);
        } catch (ApiException e) {
            e.getMessage();
            int level = ChunkedLogger.level;
        }
    }
}
