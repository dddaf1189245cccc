/*
 * Describes a type by its class and an optional KType. Equality, hash and text all prefer the
 * KType when one is present.
 */
package talnolor

import kotlin.reflect.KClass
import kotlin.reflect.KType

class TypeInfo(val type: KClass<*>, val javaType: KType?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TypeInfo) {
            return false
        }
        // The classes are compared only when both KTypes are null. If one is null and the other is
        // not, the result is false. Equal KTypes make two instances equal regardless of class.
        if (this.javaType == null) {
            if ((other as TypeInfo).javaType == null) {
                return this.type == (other as TypeInfo).type
            }
        }
        return this.javaType == (other as TypeInfo).javaType
    }

    override fun hashCode(): Int {
        // The hash follows the same KType-first rule, so instances that are equal hash the same.
        return this.javaType?.hashCode() ?: this.type.hashCode()
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("TypeInfo(")
        sb.append(this.javaType ?: this.type)
        sb.append(')')
        return sb.toString()
    }
}
