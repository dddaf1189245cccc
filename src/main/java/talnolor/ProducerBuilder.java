/*
 * Flow that holds a suspend block; the constructor throws ClassCastException unless the given
 * function is a SuspendBlock.
 */
package talnolor;

public final class ProducerBuilder<T> extends FlowBase<T> {
    public final SuspendBlock block;

    public ProducerBuilder(TwoArgFunction<? super FlowCollector2<? super T>, ? super Continuation2<? super UnitValue>, ? extends Object> mySuspendLambda) {
        this.block = (SuspendBlock) mySuspendLambda;
    }
}
