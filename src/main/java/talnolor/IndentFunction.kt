/*
 * Prefixes non-blank lines with four spaces. Blank lines shorter than four characters become four
 * spaces, and longer blank lines stay unchanged.
 */
package talnolor

class IndentFunction : UnaryFunction<String, String>
{
    override fun invoke(line: String): String {
        return if (line.isBlank()) (if (line.length < 4) "    " else line) else "    $line"
    }
}
