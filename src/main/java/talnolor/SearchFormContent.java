/*
 * Composable lambda that captures a stops section's inputs. When invoked with a Composer and an
 * Integer, it renders ConnectionCardComposables.StopsSection with them.
 */
package talnolor;

public final class SearchFormContent implements TwoArgFunction {
    public final LayoutScope context;
    public final IVConSectionConfig data;
    public final String title;
    public final String subtitle;
    public final TimeData start;
    public final TimeData end;
    public final boolean enabled;
    public final Function0 leading;
    public final Function0 trailing;
    public final int flags;

    public SearchFormContent(LayoutScope layoutScope, IVConSectionConfig stationVerbindungConfig, String str, String str2, TimeData timeData, TimeData timeData2, boolean z, Function0 function0, Function0 function02, int i) {
        this.context = layoutScope;
        this.data = stationVerbindungConfig;
        this.title = str;
        this.subtitle = str2;
        this.start = timeData;
        this.end = timeData2;
        this.enabled = z;
        this.leading = function0;
        this.trailing = function02;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The low bit is forced on before mixing; e.g. flags 6 becomes 7, and 7 stays 7.
        int mixBits = BitMixer.mixBits(this.flags | 1);
        Function0 function0 = this.leading;
        Function0 function02 = this.trailing;
        ConnectionCardComposables.StopsSection(this.context, this.data, this.title, this.subtitle, this.start, this.end, this.enabled, function0, function02, composer, mixBits);
        return Unit.a;
    }
}
