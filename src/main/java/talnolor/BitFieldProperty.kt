/*
 * Describes a bit range, given by shift and width, inside a referenced field: the factory builds
 * an adapter from the field's non-null getter plus the zero padding list, the adapter is a single
 * constraint over that same range, and the field itself is the presenter.
 */
package talnolor

abstract class BitFieldProperty<Target>(
    val field: PropertyRef,
    val shift: Int,
    val width: Int,
    val zerosToAdd: List<Int>,
) : ProviderSet<Target> {

    override fun getFactory() =
        BitFieldAdapter(field.setterBackingField::getterNotNull, shift, width, zerosToAdd)

    override fun getAdapter() =
        ConstraintGroup<Target>(
            listOf(ConstraintSpan(listOf(ConstraintSet(shift, width, field.setterBackingField, field.propertyName)))),
            emptyList(),
        )

    override fun getPresenter(): PropertyBinding2<Target, FieldValue> = field
}
