/*
 * Adapts a pager scroll state to two scroll scopes. Most calls read values from the state, d is
 * forwarded to the wrapped scope, and e updates the state through u.
 */
package talnolor;

public final class PagerPageAdapter implements AnimatedScrollScope, ScrollByScope {
    public final PagerScrollState state;
    public final ScrollByScope delegate;

    public PagerPageAdapter(ScrollByScope scrollScope, PagerScrollState pagerState) {
        this.state = pagerState;
        this.delegate = scrollScope;
    }

    @Override
    public final int a() {
        return this.state.m();
    }

    @Override
    public final int b() {
        return CollectionHelpers.a0(this.state.l().g()).getIndex();
    }

    @Override
    public final int c(int i) {
        PagerScrollState pagerState = this.state;
        int j = i - pagerState.j();
        // The offset is o() times the distance i - j(), minus k() times o(); e.g. i=5, j()=3,
        // o()=100 and k()=0.25 give 175 before Rounding.b.
        int delta = Rounding.b(pagerState.o() * j - pagerState.k() * pagerState.o() + 0);
        return (int) (ClampUtils.e(PagerOffsets.a(pagerState) + delta, pagerState.h, pagerState.g) - PagerOffsets.a(pagerState));
    }

    @Override
    public final float d(float min) {
        return this.delegate.d(min);
    }

    @Override
    public final void e(int i) {
        PagerScrollState pagerState = this.state;
        pagerState.u(i, (float) 0 / pagerState.o(), true);
    }

    @Override
    public final int f() {
        return this.state.f;
    }

    @Override
    public final int g() {
        return this.state.e;
    }
}
