package talnolor;

public final class ProductSelectionDefaults {
    public static final bp7 DISPATCHER;

    static {
        // Reading h84.a initializes that class before the dispatcher is taken from kga.
        lr3 defaultDispatcher = h84.a;
        DISPATCHER = kga.a;
    }
}
