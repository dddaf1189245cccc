/*
 * A file predicate that accepts every FileInfo by always returning true.
 */
package talnolor

public class AlwaysTrue : Function1<FileInfo, Boolean> {
    override fun invoke(it: FileInfo): Boolean = true
}
