/*
 * Stores the arguments of one ComposableContent.content call so the composable can be run again
 * with the same name, flag, state, modifier and flags.
 */
package talnolor;

public final class ComposableCallAdapter implements BinaryFunction {
    public final int flags;
    public final String name;
    public final androidx.compose.ui.d modifier;
    public final NoArgFunction state;
    public final boolean flag;

    public ComposableCallAdapter(String str, boolean flag, NoArgFunction state, androidx.compose.ui.d modifier, int i) {
        this.name = str;
        this.flag = flag;
        this.state = state;
        this.modifier = modifier;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The second argument must be a non-null Integer, since getClass throws on null, and its
        // value is otherwise unused. The low bit of flags is forced on before BitMixer.mixBits,
        // whatever the stored value is.
        int mixBits = BitMixer.mixBits(this.flags | 1);
        NoArgFunction stateFunction = this.state;
        androidx.compose.ui.d modifierValue = this.modifier;
        ComposableContent.content(this.name, this.flag, stateFunction, modifierValue, composer, mixBits);
        return UnitResult.INSTANCE;
    }
}
