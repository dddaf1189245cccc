/*
 * Binds a PropertyRef to a ProviderSet by building a formatter, an adapter spec and a presenter
 * from the same field. The formatter reads values through the field's accessor, and the presenter
 * is the field itself.
 */
package talnolor

internal abstract class PropertyBinding<Target>(
    val field: PropertyRef
) : ProviderSet<Target> {

    override fun getFactory(): TextAppender2<Target> {
        // The reference is bound to field.accessor, so each call runs accessor.getterNotNull on
        // the value.
        return YearFormatter(
            GetterReference(
                1,
                field.accessor,
                GetterOwner::class.java,
                "getterNotNull",
                "getterNotNull(Ljava/lang/Object;)Ljava/lang/Object;",
                0
            )
        )
    }

    override fun getAdapter(): Spec<Target> {
        // Three alternatives, in order: a bare integer, then "+" followed by a non-reversed
        // bounded field, then "-" followed by a reversed one. Bounds are left null, and every
        // alternative targets the same accessor and name.
        return Spec(
            constraints = emptyList(),
            fields = listOf(
                Spec(
                    constraints = listOf(
                        NumberSpanOperation(listOf(IntegerParser(field.accessor, field.name)))
                    ),
                    fields = emptyList(),
                ),
                Spec(
                    constraints = listOf(
                        OperatorTerm("+"),
                        NumberSpanOperation(listOf(BoundedIntegerField(null, null, field.accessor, field.name, reversedOperator = false)))
                    ),
                    fields = emptyList(),
                ),
                Spec(
                    constraints = listOf(
                        OperatorTerm("-"),
                        NumberSpanOperation(listOf(BoundedIntegerField(null, null, field.accessor, field.name, reversedOperator = true)))
                    ),
                    fields = emptyList(),
                ),
            )
        )
    }

    override fun getPresenter(): PropertyBinding2<Target, Int> {
        return field
    }
}
