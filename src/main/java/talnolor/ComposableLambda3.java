/*
 * Two-purpose composable callback: the constructor that was used sets $r8$classId, and invoke
 * switches on it. Id 0 re-renders message boxes in a box scope, and any other id re-renders a fare
 * overview's message box group in a section scope. Both paths take a Composer and an Integer, pass
 * the captured list along, and pass the captured flags with the low bit set through
 * BitMixer.mixBits. Both return Unit.INSTANCE.
 */
package talnolor;

import java.util.List;

public final class ComposableLambda3 implements TwoArgFunction {
    public final /* synthetic */ List $messageBoxes;
    public final /* synthetic */ int $updateChanged;
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object this$0;
    public final /* synthetic */ Object this$0$1;

    public ComposableLambda3(BoxScope boxScope, List list, NoArgFunction noArgFunction, int i) {
        this.$r8$classId = 0;
        this.this$0 = boxScope;
        this.$messageBoxes = list;
        this.this$0$1 = noArgFunction;
        this.$updateChanged = i;
    }

    @Override // talnolor.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                // getClass on the Integer throws on null; its value is otherwise ignored.
                num.getClass();
                MessageBoxes.renderMessageBoxes((BoxScope) this.this$0, this.$messageBoxes, (NoArgFunction) this.this$0$1, composer, BitMixer.mixBits(this.$updateChanged | 1));
                return Unit.INSTANCE;
            default:
                num.intValue();
                ((FareOverviewFragment) this.this$0).renderMessageBoxGroup((SectionScope) this.this$0$1, this.$messageBoxes, composer, BitMixer.mixBits(this.$updateChanged | 1));
                return Unit.INSTANCE;
        }
    }

    public ComposableLambda3(FareOverviewFragment fareOverviewFragment, SectionScope sectionScope, List list, int i) {
        this.$r8$classId = 1;
        this.this$0 = fareOverviewFragment;
        this.this$0$1 = sectionScope;
        this.$messageBoxes = list;
        this.$updateChanged = i;
    }
}
