/*
 * Reads the current WebContent from the holder's state on each call, with no caching.
 */
package talnolor;

public final class ValueGetter implements NoArgFunction {
    public final WebContentHolder owner;

    public ValueGetter(WebContentHolder webContentHolder) {
        this.owner = webContentHolder;
    }

    @Override
    public final Object invoke() {
        return (WebContent) this.owner.state.getValue();
    }
}
