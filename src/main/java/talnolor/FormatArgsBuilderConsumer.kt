package talnolor

import de.talnolor.utils.FormatArgsBuilder

class FormatArgsBuilderConsumer : Invokable1 {
    // Adds no arguments to the builder.
    override fun invoke(o: Any?): Any? {
        // Any argument that is not a FormatArgsBuilder, including null, makes the cast throw.
        o as FormatArgsBuilder
        return UnitValue.INSTANCE
    }
}
