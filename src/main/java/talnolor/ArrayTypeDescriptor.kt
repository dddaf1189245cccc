/*
 * Describes an array type by adding "Array" to the element type's name, so "Int" becomes
 * "IntArray".
 */
package talnolor

internal class ArrayTypeDescriptor(primitive: TypeInfo3) : TypeDescriptor(primitive) {

    private val arrayTypeName: String = "${primitive.getTypeName()}Array"

    override fun getTypeName(): String = arrayTypeName

}
