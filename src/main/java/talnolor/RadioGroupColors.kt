/*
 * Holds three colour pairs and compares them by value: equals and hashCode both check classA, then
 * classB, then classC, so instances with equal pairs are equal and hash alike.
 */
package talnolor

public class RadioGroupColors(
    public val classA: ContextualColorsPair,
    public val classB: ContextualColorPair,
    public val classC: ContextualColorPair,
) {
    /**
     * Every slot of all three pairs gets Color3.defaultColor.
     */
    public constructor(): this(
            ContextualColorsPair(
                    Color3.defaultColor,
                    Color3.defaultColor,
            ),
            ContextualColorPair(
                    Color3.defaultColor,
                    Color3.defaultColor,
            ),
            ContextualColorPair(
                    Color3.defaultColor,
                    Color3.defaultColor,
            ))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RadioGroupColors) return false
        if (classA != other.classA) return false
        if (classB != other.classB) return false
        if (classC != other.classC) return false

        return true
    }

    /**
     * The result is (hashA * 31 + hashB) * 31 + hashC, and Int overflow wraps around.
     */
    override fun hashCode(): Int {
        var result = classA.hashCode()
        result = 31 * result + classB.hashCode()
        result = 31 * result + classC.hashCode()
        return result
    }

    override fun toString(): String {
        return "DesignSystemContextualColorsEcocheckImpl(" +
                "classA=$classA, " +
                "classB=$classB, " +
                "classC=$classC" +
        ")"
    }
}
