/*
 * Hooks text-change handling into an EditText when it is built. A watcher is registered as a
 * text-changed listener, and the view's editable factory is replaced by one WatcherEditableFactory
 * for the whole process, created lazily on first use.
 */
package talnolor;

import android.widget.EditText;

public final class EditTextHelper {
    public final EditTextAttacher attacher;

    public EditTextHelper(EditText editText) {
        this.attacher = new EditTextAttacher(editText);
    }

    public static class BaseAttacher {
    }

    public static final class EditTextAttacher extends BaseAttacher {
        public final EditText editText;
        public final EditTextWatcher watcher;

        public EditTextAttacher(EditText editText) {
            this.editText = editText;
            EditTextWatcher transformationMethodDelegate = new EditTextWatcher(editText);
            this.watcher = transformationMethodDelegate;
            editText.addTextChangedListener(transformationMethodDelegate);
            // Double-checked locking: the outer null check avoids taking the lock once the factory
            // exists, and the inner check stops two threads from both creating it.
            if (WatcherEditableFactory.instance == null) {
                Object obj = WatcherEditableFactory.LOCK;
                synchronized (obj) {
                    if (WatcherEditableFactory.instance == null) {
                        WatcherEditableFactory editableFactory = new WatcherEditableFactory();
                        try {
                            // If this class lookup throws, the throwable is swallowed and the
                            // factory is still published as the shared instance.
                            WatcherEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, WatcherEditableFactory.class.getClassLoader());
                        } catch (Throwable th) {
                        }
                        WatcherEditableFactory.instance = editableFactory;
                    }
                }
            }
            editText.setEditableFactory(WatcherEditableFactory.instance);
        }
    }
}
