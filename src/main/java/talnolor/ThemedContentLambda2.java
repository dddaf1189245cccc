/*
 * Composable lambda that builds a color scheme and provides it to its content. The base scheme
 * comes from ThemeDefaults.e() when enabled is true, and otherwise from fixed ColorIds values. The
 * final scheme then takes some slots from the captured ColorSchemeState and the rest from that
 * base, before ThemeProviderKt.ProvideThemedContent wraps content with it.
 */
package talnolor;

public final class ThemedContentLambda2 implements TwoArgFunction {
    public final boolean enabled;
    public final ColorSchemeState state;
    public final ComposableFunction content;

    public ThemedContentLambda2(boolean enabled, ColorSchemeState state, ComposableFunction content) {
        this.enabled = enabled;
        this.state = state;
        this.content = content;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        CompositionLocalKey compositionLocalKey;
        ColorScheme colorScheme;
        Composer composer = (Composer) object;
        // Only when the low two bits of the second argument equal 2 and composer.h() is true does
        // it call composer.D() and skip building a scheme; e.g. 6 has low bits 2, while 3 has low
        // bits 3 and always builds.
        if ((((Number) object2).intValue() & 3) == 2 && composer.h()) {
            composer.D();
        } else {
            if (this.enabled) {
                colorScheme = ThemeDefaults.e();
            } else {
                compositionLocalKey = ThemeDefaults.isoParser;
                long j = ColorIds.t;
                long j2 = ColorIds.j;
                long j3 = ColorIds.u;
                long j4 = ColorIds.k;
                long j5 = ColorIds.e;
                long j6 = ColorIds.w;
                long j7 = ColorIds.l;
                long j8 = ColorIds.x;
                long j9 = ColorIds.m;
                long j10 = ColorIds.H;
                long j11 = ColorIds.p;
                long j12 = ColorIds.I;
                long j13 = ColorIds.q;
                long j14 = ColorIds.a;
                long j15 = ColorIds.g;
                long j16 = ColorIds.y;
                long j17 = ColorIds.n;
                long j18 = ColorIds.G;
                long j19 = ColorIds.o;
                long j20 = ColorIds.f;
                long j21 = ColorIds.d;
                long j22 = ColorIds.b;
                long j23 = ColorIds.h;
                long j24 = ColorIds.c;
                long j25 = ColorIds.i;
                long j26 = ColorIds.r;
                long j27 = ColorIds.s;
                long j28 = ColorIds.v;
                long j29 = ColorIds.z;
                long j30 = ColorIds.A;
                long j31 = ColorIds.B;
                long j32 = ColorIds.C;
                long j33 = ColorIds.D;
                long j34 = ColorIds.E;
                long j35 = ColorIds.F;
                // Thirty-six colors in constructor order: ColorIds.t fills both slot 1 and slot
                // 20, and ColorIds.F is placed at slot 31, ahead of ColorIds.A through E in slots
                // 32 to 36.
                colorScheme = new ColorScheme(j,
                        j2, j3, j4, j5,
                        j6, j7, j8, j9,
                        j10, j11, j12, j13,
                        j14, j15, j16, j17,
                        j18, j19, j,
                        j20, j21,
                        j22, j23,
                        j24, j25,
                        j26, j27,
                        j28, j29, j35,
                        j30, j31, j32,
                        j33, j34
                );
            }
            ColorSchemeState colorSchemeState = this.state;
            // State fields a, f, g, h, o, p, C, D and E override the base; every other slot keeps
            // the base value.
            long j36 = colorSchemeState.a;
            ColorScheme colorScheme2 = colorScheme;
            long j37 = colorScheme.G;
            long j38 = colorScheme.H;
            long j39 = colorSchemeState.f;
            long j40 = colorScheme.c;
            long j41 = colorScheme2.d;
            long j42 = colorScheme2.e;
            long j43 = colorSchemeState.g;
            long j44 = colorSchemeState.h;
            long j45 = colorScheme2.h;
            long j46 = colorScheme2.i;
            long j47 = colorScheme2.j;
            long j48 = colorScheme2.k;
            long j49 = colorScheme2.l;
            long j50 = colorScheme2.m;
            long j51 = colorSchemeState.o;
            long j52 = colorSchemeState.p;
            long j53 = colorScheme2.r;
            long j54 = colorScheme2.s;
            long j55 = colorScheme2.u;
            long j56 = colorScheme2.v;
            long j57 = colorSchemeState.C;
            long j58 = colorScheme2.x;
            long j59 = colorSchemeState.D;
            long j60 = colorSchemeState.E;
            long j61 = colorScheme2.A;
            long j62 = colorScheme2.B;
            long j63 = colorScheme2.C;
            long j64 = colorScheme2.D;
            long j65 = colorScheme2.E;
            long j66 = colorScheme2.F;
            long j67 = colorScheme2.I;
            long j68 = colorScheme2.J;
            // Slot order: state.a fills slots 1 and 20, state.o slots 14 and 16, and state.p slots
            // 15 and 17. Base G and H go to slots 33 and 34, although they are read first.
            ThemeProviderKt.ProvideThemedContent(new ColorScheme(j36, j39, j40,
                    j41, j42, j43, j44, j45, j46, j47,
                    j48, j49, j50, j51, j52,
                    j51, j52, j53,
                    j54, j36, j55, j56,
                    j57, j58, j59, j60,
                    j61, j62, j63, j64,
                    j65, j66, j37, j38,
                    j67, j68), null, null, this.content, composer, 0);
        }

        return Unit.a;
    }
}
