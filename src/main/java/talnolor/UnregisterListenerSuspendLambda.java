/*
 * Three-argument suspend block that unregisters a TiltSensorListener from its SensorManager.
 * invoke ignores the collector and throwable arguments and runs a fresh instance bound to the
 * given continuation.
 */
package talnolor;

@ok3(c = "de.rendavia.mobility.ticket.ui.header.AccelerometerHelper$positionUpdates$3", f = "AccelerometerHelper.kt", l = {}, m = "invokeSuspend")
public final class UnregisterListenerSuspendLambda extends xng implements i46 {
    public final TiltSensorListener owner;

    public UnregisterListenerSuspendLambda(TiltSensorListener tiltSensorListener, zp2<? super UnregisterListenerSuspendLambda> continuation) {
        // The 3 passed to the superclass matches the three arguments invoke takes.
        super(3, (zp2) continuation);
        this.owner = tiltSensorListener;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        qp5 flowCollector = (qp5) obj;
        Throwable th = (Throwable) obj2;
        zp2 continuation = (zp2) obj3;
        // A new instance for each call keeps that run's continuation separate from this object.
        return new UnregisterListenerSuspendLambda(this.owner, continuation).invokeSuspend(ghi.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ku2 coroutineSingletons = ku2.COROUTINE_SUSPENDED;
        dne.b(obj);
        TiltSensorListener tiltSensorListener = this.owner;
        // Passing the listener alone removes it from every sensor it was registered for.
        tiltSensorListener.sensorManager.unregisterListener(tiltSensorListener);
        return ghi.a;
    }
}
