/*
 * Lets a pager take part in nested scrolling. During scrolling with source 1, one callback feeds
 * the x part of the offset to the pager's scroller while the pager sits between pages. Another
 * callback cancels the scroll when source 2 leaves a non-zero x, and the velocity callback builds
 * its result from the given velocity.
 */
package talnolor;

import java.util.concurrent.CancellationException;

public final class NestedScrollConnection implements DefaultCallbacks {
    public final PagerScrollState scrollState;

    public NestedScrollConnection(PagerScrollState pagerScrollState) {
        Orientation orientation = Orientation.Vertical;
        this.scrollState = pagerScrollState;
    }

    @Override
    public final long getOffsetMillis(long j, long j2, int i) {
        // Only source 2 is checked, and a non-zero x in the packed second offset throws. Every
        // path that returns gives 0.
        if (i == 2) {
            Orientation orientation = Orientation.Vertical;
            if (Float.intBitsToFloat((int) (j2 >> 32)) != 0.0f) {
                throw new CancellationException("Scroll cancelled");
            }
        }
        return 0L;
    }

    @Override
    public final Object loadRange(long j, long j2, Continuation2<? super Velocity> continuation2) {
        Orientation orientation = Orientation.Vertical;
        Orientation orientation2 = Orientation.Vertical;
        return new Velocity(Velocity.of(0.0f, 0.0f, 1, j2));
    }

    @Override
    public final long getCount(int i, long j) {
        // This is the only case that consumes anything: source 1, with the pager off a page
        // boundary by more than 1e-6 of a page. Every other case returns 0.
        if (i == 1) {
            PagerStateBase state = this.scrollState;
            if (Math.abs(state.getOffsetFraction()) > 1.0E-6d) {
                // k is the current offset in pixels, and signum moves it by one page plus spacing
                // against the offset's sign. E.g. fraction -0.25, page step 400, page size 380,
                // spacing 20: k = -100 and signum = 400 - 100 = 300.
                float k = state.getOffsetFraction() * state.getPageStep();
                int spacing = state.getLayout().getSpacing();
                float signum = (state.getLayout().getPageSize() + spacing) * -Math.signum(state.getOffsetFraction()) + k;
                // The swap keeps the lower bound first. For fraction 0.25 with the same sizes, k =
                // 100 and signum = -300, so they swap into the range -300 to 100.
                if (state.getOffsetFraction() > 0.0f) {
                    float swap = signum;
                    signum = k;
                    k = swap;
                }
                Orientation orientation2 = Orientation.Vertical;
                // The x part is limited to that range and negated, and the scroller's return is
                // negated back to give the consumed amount.
                float clamped = -ClampUtils.clampFloat(Float.intBitsToFloat((int) (j >> 32)), k, signum);
                float consumed = -state.scroller.consume(clamped);
                Orientation orientation3 = Orientation.Vertical;
                // The y part of the input is returned unchanged beside the consumed x.
                float intBitsToFloat = Float.intBitsToFloat((int) (j & 4294967295L));
                long floatToRawIntBits = Float.floatToRawIntBits(consumed);
                // x in the high 32 bits, y in the low 32 bits
                return Float.floatToRawIntBits(intBitsToFloat) & 4294967295L | floatToRawIntBits << 32;
            }
        }
        return 0L;
    }
}
