/*
 * Holds the saved state of DynamicConfigurationRepository's refresh between suspensions: object,
 * boolean and int slots, the last resumed result, and the resume label.
 */
package talnolor;

@ok3(c = "de.talnolor.config.dynamic.DynamicConfigurationRepository", f = "DynamicConfigurationRepository.kt", l = {197, 104, 120, 145, 146, 147}, m = "refresh")
public final class RefreshContinuation extends cq2 {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public boolean Z$0;
    public boolean Z$1;
    public boolean Z$2;
    public boolean Z$3;
    public boolean Z$4;
    public boolean Z$5;
    public int I$0;
    public Object result;
    public int label;
    public final DynamicConfigurationRepository this$0;

    public RefreshContinuation(DynamicConfigurationRepository repository, cq2 completion) {
        super(completion);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the high bit tells refresh that it is being resumed
        this.label |= Integer.MIN_VALUE;
        // Both leading arguments are null, so a resumed refresh has to take its inputs from the
        // slots in this object rather than from its parameters.
        return this.this$0.refresh(null, null, this);
    }
}
