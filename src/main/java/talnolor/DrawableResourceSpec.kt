package talnolor

import android.content.Context

/**
 * Specifies a drawable either directly by resource id ([IdResource]) or by resource name
 * ([NamedResource]), whose id is resolved at runtime.
 */
public sealed interface DrawableResourceSpec {

    /**
     * Resolves drawable ids by resource name.
     */
    public object DrawableLookup {

        /**
         * Resolves the id of a named drawable. The name is first looked up with the "nxt_" prefix; if
         * no such drawable exists, the plain name is looked up.
         *
         * @param context to use to look up the drawable.
         * @return the resource id of the named resource or null, if not found.
         */
        @JvmStatic
        public fun findDrawableId(context: Context, resourceName: String): Int? {
            // The prefixed name wins whenever both drawables exist.
            val nxtKey = "nxt_" + resourceName
            // getIdentifier returns 0 when no drawable matches, so 0 is mapped to null.
            val nxtValue = context.resources.getIdentifier(nxtKey, "drawable", context.packageName)
                .takeIf { it != 0 }

            // Null only when neither the prefixed nor the plain name resolves.
            return nxtValue ?: context.resources
                .getIdentifier(resourceName, "drawable", context.packageName)
                .takeIf { it != 0 }
        }
    }

    /**
     * Drawable given by resource name. The resource type is always NXT.
     */
    public data class NamedResource(
        public val resourceName: String,
    ) : DrawableResourceSpec {

        /**
         * Includes the fixed NXT type so the hash matches a spec that also stores the type.
         */
        override fun hashCode(): Int = resourceName.hashCode() * 31 + DrawableResourceType.NXT.hashCode()

        /**
         * Prints the fixed type although it is not a property.
         */
        override fun toString(): String =
            "ResourceName(resourceName=" + resourceName + ", type=" + DrawableResourceType.NXT + ")"
    }

    /**
     * Drawable with the specified id.
     *
     * @property resourceId the identifier of the drawable in R class of this application package.
     */
    public data class IdResource(
        public val resourceId: Int,
    ) : DrawableResourceSpec {

        /**
         * The printed name differs from the class name.
         */
        override fun toString(): String = "DrawableResource(resourceId=" + resourceId + ")"
    }
}
