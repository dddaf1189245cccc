/*
 * Holds in buffer either an ArrayList of Byte or a PendingTask, depending on the constructor.
 * appendMixed and toByteArray cast buffer to the list and setError casts it to the task, so
 * calling a method that does not match the constructor throws ClassCastException. The entry
 * constructor fills the list from the realm, the version byte, the user and the password, then
 * appends defaultKey.
 */
package talnolor;

import java.util.ArrayList;

public final class ByteMixer {
    public final Object buffer;

    public static final byte[] defaultKey = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public ByteMixer() {
        this.buffer = new PendingTask<>();
    }

    public ByteMixer(HtaccessEntry entry) {
        this.buffer = new ArrayList<>();
        if (entry != null) {
            appendMixed(entry.getRealm().getBytes());
            ((ArrayList) this.buffer).add(Byte.valueOf((byte) entry.getVersion()));
            appendMixed(entry.getUser().getBytes());
            appendMixed(entry.getPassword().getBytes());
        }
        appendMixed(defaultKey);
    }

    // Appends each byte XORed with its mirror byte from the other end of the array.
    public void appendMixed(byte[] bArr) {
        // For {1, 2, 3} this adds 1^3=2, 2^2=0, 3^1=2: the output is as long as the input and
        // symmetric, and an empty array adds nothing.
        int length = bArr.length - 1;
        int i = 0;
        while (i < bArr.length) {
            ((ArrayList) this.buffer).add(Byte.valueOf((byte) ((bArr[i] ^ bArr[length]) & 255)));
            i++;
            length--;
        }
    }

    public byte[] toByteArray()
    {
        ArrayList<Byte> typedBuffer = (ArrayList<Byte>) this.buffer;
        byte[] out = new byte[typedBuffer.size()];
        int currentIndex = 0;
        for (Byte aByte : typedBuffer) {
            out[currentIndex++] = aByte;
        }
        return out;
    }


    /**
     * Completes the task exactly once under its lock, storing the error and waking waiting threads
     * and listeners; a second call throws IllegalStateException.
     */
    public void setError(Exception error) {
        PendingTask typedBuffer = (PendingTask) this.buffer;
        synchronized(typedBuffer.lock) {
            if (typedBuffer.complete) {
                throw new IllegalStateException("Cannot set the error on a completed task.");
            } else {
                typedBuffer.complete = true;
                typedBuffer.exception = error;
                typedBuffer.lock.notifyAll();
                typedBuffer.notifyListeners();
            }
        }
    }
}
