/*
 * Holds request options that cannot change after construction. A mutable Builder is filled in and
 * passed to the constructor, and init copies each of its fields once. @JvmField exposes every
 * value as a plain Java field.
 */
package talnolor

class RequestOptions2(builder: Builder) {
    @JvmField
    val defaults = Defaults()
    /**
     * Not copied from the builder, and the same constant for every instance.
     */
    @JvmField
    val booleanFalse = BooleanSuppliers.BOOLEAN_FALSE
    @JvmField
    val settings: RequestSettings?
    @JvmField
    val enabled: Boolean
    @JvmField
    val verbose: Boolean
    @JvmField
    val maxResults: Int
    @JvmField
    val timeoutSeconds: Int
    @JvmField
    val sortOrder: EmptyMarker23?
    @JvmField
    val cacheEnabled: Boolean

    init {
        this.settings = builder.settings
        this.enabled = builder.enabled
        this.verbose = builder.verbose
        this.maxResults = builder.maxResults
        this.timeoutSeconds = builder.timeoutSeconds
        this.sortOrder = builder.sortOrder
        this.cacheEnabled = builder.cacheEnabled
    }

    class Defaults {}

    /**
     * Fields left unset stay null, false or 0 and are copied as they are. A bare Builder therefore
     * gives maxResults and timeoutSeconds of 0.
     */
    class Builder {
        @JvmField
        var settings: RequestSettings? = null
        @JvmField
        var enabled: Boolean = false
        @JvmField
        var verbose: Boolean = false
        @JvmField
        var maxResults: Int = 0
        @JvmField
        var timeoutSeconds: Int = 0
        @JvmField
        var sortOrder: EmptyMarker23? = null
        @JvmField
        var cacheEnabled: Boolean = false
    }
}
