/*
 * Runs one NTP request as a coroutine body. invoke builds a fresh copy bound to the same client
 * and address through create, then runs its invokeSuspend with Unit. The body opens a new
 * DatagramSocket, passes it to NtpClient.sendRequest and returns that result after the socket is
 * closed.
 */
package talnolor;

import java.net.DatagramSocket;
import java.net.InetAddress;

@CoroutineDebugInfo(c = "de.rendavia.networktime.ntp.NtpClient$runRequest$4", f = "NtpClient.kt", l = {}, m = "invokeSuspend")
public final class NtpRequestContinuation extends SuspendLambda implements TwoArgFunction {
    public final NtpClient ntpClient;
    public final InetAddress address;

    public NtpRequestContinuation(NtpClient ntpClient, InetAddress inetAddress, Continuation6<? super NtpRequestContinuation> continuation6) {
        super(2, (Continuation6)continuation6);
        this.ntpClient = ntpClient;
        this.address = inetAddress;
    }

    @Override
    public final Continuation6<Unit> create(Object object, Continuation6<?> continuation6) {
        return (Continuation6)new NtpRequestContinuation(this.ntpClient, this.address, (Continuation6)continuation6);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((NtpRequestContinuation)(Object)this.create((CoroutineScope2)object, (Continuation6)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // A failure result passed in is thrown before any socket is opened.
            ResultKt.throwOnFailure(object);
            NtpClient ntpClient = this.ntpClient;
            DatagramSocket socket = new DatagramSocket();
            // Any blocking receive on this socket gives up after 10000 ms with a
            // SocketTimeoutException.
            socket.setSoTimeout(10000);
            InetAddress inetAddress = this.address;
            try {
                object = NtpClient.sendRequest(ntpClient, inetAddress, socket);
            }
            catch (Throwable throwable) {
                // When sendRequest throws, closeSafely gets the socket and the throwable inside
                // finally, so the original throwable still propagates.
                try {
                    throw throwable;
                }
                finally {
                    ResourceUtilsKt.closeSafely(socket, throwable);
                }
            }
            // On the success path the socket is closed here, before the result is returned.
            socket.close();
            return object;
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves through rethrow unchanged, so callers see
            // the original exception type.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at run time, so this cast never fails and the original object is thrown
        // without wrapping.
        throw (T) thrown;
    }
}
