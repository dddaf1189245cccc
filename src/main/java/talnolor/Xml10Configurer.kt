/*
 * Sets the given rhj.a's j to XML10 and its a to true.
 */
package talnolor

public object Xml10Configurer : Function1<rhj.a, Unit> {
    public override fun invoke(original: rhj.a) {
        original.j = XmlVersion.XML10
        original.a = true
    }
}
