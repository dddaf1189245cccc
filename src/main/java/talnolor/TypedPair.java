/*
 * Holds a node list paired with a kind, both fixed at construction.
 */
package talnolor;

public final class TypedPair<T> {
    public final NodeList<T> type;
    public final Kind kind;

    public TypedPair(NodeList<T> nodeList, Kind kind) {
        this.type = nodeList;
        this.kind = kind;
    }
}
