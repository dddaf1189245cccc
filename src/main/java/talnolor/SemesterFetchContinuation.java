/*
 * Keeps the suspended state of SemesterRepositoryImpl.getSemestersWithType and re-enters that
 * method when resumed.
 */
package talnolor;

@DebugMetadata(c = "de.rendavia.mticket.buyticket.semester.SemesterRepositoryImpl", f = "SemesterRepositoryImpl.kt", l = {22, 24}, m = "getSemestersWithType")
public final class SemesterFetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SemesterRepositoryImpl repository;

    public SemesterFetchContinuation(SemesterRepositoryImpl repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this frame as already started when it is passed back in; 0 fills the
        // int argument.
        this.label |= 0x80000000;
        return this.repository.getSemestersWithType(0, this);
    }
}
