/*
 * Copies an InputStream into a pooled buffer when built with a ByteBufferPool and
 * PooledByteStreams. Each copy makes a ByteBufferOutput, fills it through PooledByteStreams.copy,
 * turns it into a ClosableByteBuffer, and closes the output in finally even when copying throws.
 * The no-argument form keeps text and a Bundle in the same two fields for toString.
 */
package talnolor

import android.os.Bundle

import java.io.IOException
import java.io.InputStream

class ByteStreamCopier {
    /**
     * Set once by the constructor. 0 selects the event text in toString and the String/Bundle
     * reading of the fields, while 1 selects the pool reading.
     */
    val kind: Int

    // with kind 0 these hold an action name and an extras bundle instead
    var pool: Any? = null
    var pooledByteStreams: Any? = null

    constructor() {
        kind = 0
    }

    constructor(pool: ByteBufferPool,
                pooledByteStreams: PooledByteStreams) {
        kind = 1
        this.pool = pool
        this.pooledByteStreams = pooledByteStreams
    }

    override fun toString(): String {
        return when (kind) {
            0 -> {
                StringBuilderUtils.start("FieldEvent{scp=", "GLOBAL", ", act='").append(pool as String?)
                        .append("', ").append(if ((pooledByteStreams as Bundle?) != null) "(has extras)}" else "}").toString()
            }
            else -> super.toString()
        }
    }

    @Throws(IOException::class)
    fun copyFrom(inputStream: InputStream): ClosableByteBuffer {
        // The initial size is the pool's first bucket size, whereas copyFromSized takes the size
        // from the caller.
        val buf = ByteBufferOutput(pool as ByteBufferPool?, (pool as ByteBufferPool?)!!.bucketSizes.get(0))
        try {
            (pooledByteStreams as PooledByteStreams).copy(inputStream, buf)
            return buf.toByteBuffer()
        } finally {
            buf.close()
        }
    }

    @Throws(IOException::class)
    fun copyFromSized(inputStream: InputStream, i: Int): ClosableByteBuffer {
        val buf = ByteBufferOutput(pool as ByteBufferPool?, i)
        try {
            (pooledByteStreams as PooledByteStreams).copy(inputStream, buf)
            return buf.toByteBuffer()
        } finally {
            buf.close()
        }
    }

    fun newBuffer(): ByteBufferOutput {
        return ByteBufferOutput(pool as ByteBufferPool?, (pool as ByteBufferPool?)!!.bucketSizes.get(0))
    }
}
