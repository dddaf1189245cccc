/*
 * Formats a tree item as its title, followed by each child on its own tab-indented line.
 */
package talnolor

class TextTreeFormatter: (TextTree.TreeItem) -> String {
    override fun invoke(p1: TextTree.TreeItem): String {
        val title = (p1 as? TitledItem)?.title
        return title + "\n\t" + p1.children.joinToString("\n\t", transform = EntryNodeFormatter())
    }
}
