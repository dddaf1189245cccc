/*
 * Continuation frame for HciExporter.getExportText that holds the exporter, the result and a
 * label. On resume it sets the label's top bit and calls getExportText again with this frame.
 */
package talnolor;

public final class ExportTextContinuation extends ContinuationImpl2 {
    public final HciExporter exporter;
    public int label;
    public Object result;

    public ExportTextContinuation(HciExporter exporter, ContinuationImpl2 continuation) {
        super(continuation);
        this.exporter = exporter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object exportText = HciExporter.getExportText(this.exporter, null, this);
        // The suspend marker passes through unchanged, and any other value is wrapped in Result2.
        return exportText == CoroutineSingletons2.COROUTINE_SUSPENDED ? exportText : new Result2<>(exportText);
    }
}
