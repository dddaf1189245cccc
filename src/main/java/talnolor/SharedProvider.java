/*
 * Singleton provider that returns the shared ParserHolder.parser after a non-null check.
 */
package talnolor;

public final class SharedProvider implements Provider4 {
    /**
     * The holder class delays creating the instance until first access.
     */
    public static final class InstanceHolder {
        public static final SharedProvider instance = new SharedProvider();
    }

    @Override // talnolor.Provider4
    public final Object get() {
        JsonParser2 b = ParserHolder.parser;
        RoomFlowsKt.requireNonNullReturn(b);
        return b;
    }
}
