/*
 * Holds XML serialization settings that are resolved once from an XmlConfigBuilder. Init picks a
 * policy: the builder's own, or a new XmlPolicy made from the builder's declaration flag,
 * unknown-child handler and encode-default mode. A CachedPolicy is unwrapped, and a serializer
 * cache is chosen for namespaceHolder. serializerFor then memoizes TypeDescriptors in that cache.
 * The builder can also be rebuilt from an existing config, and its xmlDeclarationFlag and policy
 * setters keep each other in step whenever either changes.
 */
package talnolor

import javax.xml.namespace.QName
import nl.adaptivity.xmlutil.Namespace

class XmlConfig constructor(builder: XmlConfigBuilder) {
    /**
     * Uses every builder default: namespace repair on, no declaration mode, empty indent, XML11,
     * auto-closing of empty tags, and autoPrefixed true.
     */
    constructor() : this(XmlConfigBuilder())

    val repairNamespaces: Boolean
    val xmlDeclMode: XmlDeclMode

    val indentString: String

    val xmlVersion: XmlWriteConfig

    val policy: XmlTagName

    /**
     * Cache that serializerFor consults; it is taken from the policy whenever the policy carries
     * one.
     */
    val namespaceHolder: SerializerCache

    /**
     * Init first sets this to true and then overwrites it, so the final value always comes from
     * the builder.
     */
    var autoCloseEmptyTags: Boolean
    /**
     * Both halves come from the builder's namespaceMapping pair, so they are either both set or
     * both null.
     */
    val defaultNamespace: QName?
    val defaultNamespacePrefix: String?
    val autoPrefixed: Boolean

    init {
        val repairNamespaces = builder.repairNamespaces
        var policy = builder.policy
        // With no explicit policy, a fresh XmlPolicy with a thread-local cache is built; a null
        // declaration flag becomes false, and a null handler falls back to
        // defaultUnknownChildHandler.
        if (policy == null) {
            val xmlDeclMode = builder.xmlDeclarationFlag ?: false
            val unknownChildHandler = builder.unknownChildHandler ?: defaultUnknownChildHandler
            val encodeDefault = builder.encodeDefaultMode
            policy = XmlPolicy(
                ThreadLocalCacheFactory(BaseCacheFactory()),
                unknownChildHandler,
                encodeDefault,
                xmlDeclMode
            )
        }
        val xmlVersion = builder.xmlVersion

        this.repairNamespaces = repairNamespaces
        this.xmlDeclMode = builder.xmlDeclMode
        this.indentString = builder.indentString
        this.xmlVersion = xmlVersion
        this.autoCloseEmptyTags = true
        val isPolicy = policy is CachedPolicy
        // A CachedPolicy is stored as its inner policy, but its cache is still kept below for
        // namespaceHolder.
        this.policy = if (isPolicy) (policy as CachedPolicy).policy else policy

        // The cache is picked in this order: an XmlPolicy's serializerCache, then a CachedPolicy's
        // cache, then a new thread-local cache while pendingPolicyUpdate is still true, and
        // otherwise the shared SerializerCache.Default.
        this.namespaceHolder = if (policy is XmlPolicy) {
            policy.serializerCache
        } else if (isPolicy) {
            (policy as CachedPolicy).serializerCache
        } else {
            val pendingPolicyUpdate = builder.pendingPolicyUpdate
            if (pendingPolicyUpdate) {
                ThreadLocalCacheFactory(BaseCacheFactory())
            } else {
                SerializerCache.Default
            }
        }
        val namespaceMapping = builder.namespaceMapping

        this.defaultNamespace = namespaceMapping?.first
        this.defaultNamespacePrefix = namespaceMapping?.second
        this.autoCloseEmptyTags = builder.autoCloseEmptyTags

        this.autoPrefixed = builder.indentDefault
    }

    /**
     * Asks namespaceHolder for the descriptor of this type under the parent namespace; only on a
     * miss is a TypeDescriptor built against this config.
     */
    fun serializerFor(
        parentNamespace: Namespace,
        serialDescriptor: TypeInfo3
    ): TypeDescriptor {
        return namespaceHolder.getOrCreate(
            parentNamespace,
            serialDescriptor,
            NoArgFunction {
                TypeDescriptor(
                    this,
                    serialDescriptor,
                    parentNamespace
                )
            })
    }

    /**
     * Compares every setting except namespaceHolder, so two configs that differ only in their
     * cache are equal.
     */
    override fun equals(other: Any?) = this === other || (
            other is XmlConfig &&
                    repairNamespaces == other.repairNamespaces &&
                    xmlDeclMode == other.xmlDeclMode &&
                    indentString == other.indentString &&
                    policy == other.policy &&
                    xmlVersion == other.xmlVersion &&
                    autoCloseEmptyTags == other.autoCloseEmptyTags &&
                    defaultNamespace == other.defaultNamespace &&
                    defaultNamespacePrefix == other.defaultNamespacePrefix &&
                    autoPrefixed == other.autoPrefixed
            )

    /**
     * Mixes the same fields that equals compares, with multiplier 31; the three false terms add
     * the same constant for every instance, so they keep hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        var result = repairNamespaces.hashCode()
        result = 31 * result + xmlDeclMode.hashCode()
        result = 31 * result + indentString.hashCode()
        result = 31 * result + policy.hashCode()
        result = 31 * result + xmlVersion.hashCode()
        result = 31 * result + autoCloseEmptyTags.hashCode()
        result = 31 * result + (defaultNamespace?.hashCode() ?: 0)
        result = 31 * result + (defaultNamespacePrefix?.hashCode() ?: 0)
        // fixed flags that are always false
        result = 31 * result + false.hashCode()
        result = 31 * result + false.hashCode()
        result = 31 * result + autoPrefixed.hashCode()
        result = 31 * result + false.hashCode()
        return result
    }

    companion object {
        /**
         * URIs of the XML Schema instance namespace and of the reserved xml namespace.
         */
        @JvmField
        val wellKnownNamespaces = arrayOf(
            "http://www.w3.org/2001/XMLSchema-instance",
            "http://www.w3.org/XML/1998/namespace"
        )

        /**
         * A single shared handler, used as the builder default and as the fallback when init
         * builds a policy.
         */
        @JvmField
        val defaultUnknownChildHandler = DefaultUnknownChildHandler()
    }

    class XmlConfigBuilder @SerializerAnnotation constructor(
        var repairNamespaces: Boolean = true,
        val xmlDeclMode: XmlDeclMode = XmlDeclMode.None,
        val indentString: String = "",
        xmlDeclaration: Boolean? = null,
        val unknownChildHandler: UnknownChildHandler? = defaultUnknownChildHandler,
        policy: XmlTagName? = null
    ) {

        /**
         * A declaration flag and a handler are recovered only from an XmlPolicy; for other
         * policies they are passed as null.
         */
        constructor(config: XmlConfig) : this(
            config.repairNamespaces,
            config.xmlDeclMode,
            config.indentString,
            when (val policy = config.policy) {
                is XmlPolicy -> policy.xmlDeclaration
                else -> null
            },
            when (val policy = config.policy) {
                is XmlPolicy -> policy.unknownChildHandler
                else -> null
            },
            config.policy
        ) {
            // This body runs after the property initializers below, so these copies override the
            // defaults; the `!!` relies on init setting both namespace halves together.
            namespaceMapping = config.defaultNamespace?.let {
                Pair(
                    it, config.defaultNamespacePrefix!!
                )
            }
            autoCloseEmptyTags = config.autoCloseEmptyTags
            xmlVersion = config.xmlVersion
            indentDefault = config.autoPrefixed
        }

        var namespaceMapping: Pair<QName, String>? = null
        var autoCloseEmptyTags = true
        var xmlVersion = XmlWriteConfig.XML11
        var indentDefault = true

        private var xmlDeclaration: Boolean? = xmlDeclaration
        /**
         * Always ANNOTATED; it is fed into the XmlPolicy that init builds when no policy was
         * given.
         */
        val encodeDefaultMode: XmlTagName.EncodeDefaultMode = XmlTagName.EncodeDefaultMode.ANNOTATED
        /**
         * An explicit value wins; otherwise an XmlPolicy's own flag is returned, else null.
         */
        var xmlDeclarationFlag: Boolean?
            get() = xmlDeclaration
                ?: when (val current = policy) {
                    is XmlPolicy -> current.xmlDeclaration
                    else -> null
                }
            set(value) {
                // Trace of setting true with no policy: the flag is stored, an XmlPolicy carrying
                // true is built and assigned, and the policy setter sees matching flags and stops.
                // The final reassignment then re-enters this setter, finds the XmlPolicy already
                // true, and changes nothing.
                xmlDeclaration = value
                if (policy == null) {
                    val policyBuilder = when (val current = policy) {
                        is XmlPolicy -> current.toBuilder()
                        else -> XmlPolicy.Builder()
                    }
                    if (xmlDeclarationFlag != null) {
                        policyBuilder.xmlDeclaration = xmlDeclarationFlag!!
                    }
                    policyBuilder.xmlDeclaration = value
                    val built = policyBuilder.build()
                    policy = built
                    if (xmlDeclarationFlag != null) {
                        xmlDeclarationFlag = built.xmlDeclaration
                    }
                } else if (policy is XmlPolicy) {
                    // Only a differing flag rebuilds the policy, which stops the mutual setter
                    // calls from looping.
                    if ((policy as XmlPolicy).xmlDeclaration != value) {
                        val policyBuilder = (policy as XmlPolicy).toBuilder()
                        policyBuilder.xmlDeclaration = value
                        policy = policyBuilder.build()
                    }
                }
            }

        /**
         * Starts true; init reads it to choose a cache, and applyPendingUpdate clears it.
         */
        var pendingPolicyUpdate: Boolean = true

        /**
         * The initializer writes the constructor argument straight into the backing field, so the
         * syncing below runs only on later assignments.
         */
        var policy = policy
            set(value) {
                field = value
                // keep the explicit declaration flag in line with the new policy
                if (xmlDeclarationFlag != null) {
                    if (value is XmlPolicy) {
                        val flag = value.xmlDeclaration
                        if (flag != xmlDeclarationFlag) {
                            xmlDeclarationFlag = flag
                        }
                    }
                }
                // Assigning an XmlPolicy that still uses SerializerCache.Default while an update
                // is pending rebuilds it once through applyPendingUpdate.
                if (value is XmlPolicy) {
                    if (value.serializerCache == SerializerCache.Default && pendingPolicyUpdate) {
                        applyPendingUpdate()
                    }
                }
            }

        /**
         * Runs its work at most once per builder: the flag is cleared first, so the nested call
         * returns at once and the reassignment of the rebuilt policy does not trigger it again.
         * Afterwards, init falls back to SerializerCache.Default for any policy that has no cache
         * of its own.
         */
        fun applyPendingUpdate() {
            if (pendingPolicyUpdate) {
                pendingPolicyUpdate = false
                if (policy is XmlPolicy) {
                    val policyBuilder = (policy as XmlPolicy).toBuilder()
                    applyPendingUpdate()
                    policy = policyBuilder.build()
                }
            }
        }
    }
}
