/*
 * Resume state for PushTask.syncRss: each resume stores the result, sets the top bit of label, and
 * calls the static syncRss again with the task, a null argument and this object.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.app.startup.tasks.PushTask", f = "PushTask.kt", l = {83, 84}, m = "syncRss")
public final class SyncRssContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PushTask this$0;

    public SyncRssContinuation(PushTask pushTask, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = pushTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PushTask.syncRss(this.this$0, null, this);
    }
}
