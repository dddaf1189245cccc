/*
 * Continuation object for the suspending getAllSemesters call on SemesterRepositoryImpl, keeping
 * the repository, a label and the last result.
 */
package talnolor;

@DebugMetadata(c = "de.rendavia.mticket.buyticket.semester.SemesterRepositoryImpl", f = "SemesterRepositoryImpl.kt", l = {16}, m = "getAllSemesters")
public final class GetAllSemestersContinuation extends ContinuationImpl {
    public final SemesterRepositoryImpl this$0;
    public int label;
    public Object result;

    public GetAllSemestersContinuation(SemesterRepositoryImpl repository, ContinuationImpl linkedCache) {
        super(linkedCache);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks a resumption before getAllSemesters is re-entered with this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getAllSemesters(this);
    }
}
