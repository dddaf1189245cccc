/*
 * Extension builders that pair an item with another into an alternation or a concatenation,
 * wrapping plain text as TextValue.
 */
package talnolor

fun Item.alternation(grammar: Item): Alternation {
    return Alternation(listOf(this, grammar))
}

fun Item.concatenation(grammar: Item): CompositeGrammar {
    return CompositeGrammar(listOf(this, grammar))
}

fun Item.concatenationWithText(value: String): CompositeGrammar {
    return this.concatenation(TextValue(value))
}
