package talnolor

/**
 * Text accessor `charAt(index)`, implemented as a two-argument function.
 */
class CharAtFunction : TwoArgFunction<TextHolder, Int, Char>
{
    override fun invoke(textHolder: TextHolder, index: Int): Char
    {
        // Throws on an index outside 0 until text length.
        return textHolder.text.get(index)
    }
}
