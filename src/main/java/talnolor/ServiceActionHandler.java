/*
 * Renders a section header when called. invoke ignores its int argument, sets bit 0 of flags,
 * mixes the result through BitMixer, and passes it to MoreMenuScreen.renderSectionHeader with the
 * stored column scope and url.
 */
package talnolor;

public final class ServiceActionHandler implements TwoArgFunction {
    public final MoreMenuScreen repository;
    public final ColumnScope sourceType;
    public final String url;
    public final int flags;

    public ServiceActionHandler(MoreMenuScreen moreMenuScreen, ColumnScope columnScope, String string, int n) {
        this.repository = moreMenuScreen;
        this.sourceType = columnScope;
        this.url = string;
        this.flags = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Integer)object2).intValue();
        // flags | 1 always sets the lowest bit; for example, 6 becomes 7 before mixing.
        int n = BitMixer.mixBits(this.flags | 1);
        this.repository.renderSectionHeader(this.sourceType, this.url, composer, n);
        return Unit.INSTANCE;
    }
}
