package talnolor

class ValueIfTrue : (AnchorValue<*, *>, Boolean?) -> AnchorValue<*, *>? {
    override fun invoke(value: AnchorValue<*, *>, condition: Boolean?): AnchorValue<*, *>? {
        // Both null and false give null.
        return if (condition == true) value else null
    }
}
