/*
 * StubStatement implements pue with every member throwing NullPointerException. Any read, bind,
 * step or lifecycle call on it fails at once, and no state is kept or changed.
 */
package talnolor

class StubStatement : pue {
    override fun A(index: Int) {
        throw NullPointerException()
    }

    /**
     * The declared String result is never produced, because callers always get the exception
     * instead.
     */
    override fun L1(index: Int): String {
        throw NullPointerException()
    }

    override fun R(index: Int, value: String) {
        throw NullPointerException()
    }

    /**
     * Close also throws, so any cleanup path that closes this statement raises
     * NullPointerException itself.
     */
    override fun close() {
        throw NullPointerException()
    }

    override fun getBlob(index: Int): ByteArray {
        throw NullPointerException()
    }

    /**
     * Even metadata queries such as the column count throw, so nothing about the result shape can
     * be inspected.
     */
    override fun getColumnCount(): Int {
        throw NullPointerException()
    }

    override fun getColumnName(index: Int): String {
        throw NullPointerException()
    }

    override fun getDouble(index: Int): Double {
        throw NullPointerException()
    }

    override fun getLong(index: Int): Long {
        throw NullPointerException()
    }

    override fun isNull(index: Int): Boolean {
        throw NullPointerException()
    }

    override fun j(index: Int, value: Double) {
        throw NullPointerException()
    }

    override fun m2(): Boolean {
        throw NullPointerException()
    }

    override fun p1(): Boolean {
        throw NullPointerException()
    }

    /**
     * Reset throws like every other member, so the object cannot be reused after a failed call.
     */
    override fun reset() {
        throw NullPointerException()
    }

    override fun v(index: Int, value: Long) {
        throw NullPointerException()
    }

    override fun w(index: Int, value: ByteArray) {
        throw NullPointerException()
    }


}
