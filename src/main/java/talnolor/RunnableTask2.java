/*
 * Runnable that dispatches on a task id. Ids 0 and 1 hand the target to two library callbacks. Any
 * other id makes the target take-me-there view observe the quick-access location history items.
 */
package talnolor;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import de.talnolor.data.history.History;
import de.talnolor.ui.takemethere.view.TakeMeThereView;

public final class RunnableTask2 implements Runnable {
    public final int taskId;
    public final Object target;

    public RunnableTask2(int i, Object obj) {
        this.taskId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.taskId) {
            case 0:
                DeviceEventManagerModule.a((ModuleHolder) obj);
                break;
            case 1:
                androidx.fragment.app.f.c0((androidx.fragment.app.f) obj);
                break;
            default:
                int i = TakeMeThereView.NONE;
                TakeMeThereView takeMeThereView = (TakeMeThereView) obj;
                // observeForever keeps the observer registered regardless of any lifecycle until
                // it is removed explicitly.
                History.getQuickAccessLocationHistory().getLiveItems().observeForever(takeMeThereView.itemsObserver);
                break;
        }
    }
}
