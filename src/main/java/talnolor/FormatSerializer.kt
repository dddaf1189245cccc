/*
 * Adapts a ky0 format to u0, and FormatBuilder forwards every builder call into a py. Typed
 * methods l and x cast their structure to hz5<Any> and pass it to appendStructure, and component
 * structures go through appendComponentStructure. Many structures are first wrapped in lc0. Calls
 * with no local logic delegate to v0.a, q2.a or r2.a, passing this builder.
 */
package talnolor

import java.time.ZoneId

class FormatSerializer(actualFormat: ky0<in lh3>) : u0() {

	/**
	 * Unchecked cast that narrows ky0<in lh3> to ky0<lh3>.
	 */
	val format: ky0<lh3> = actualFormat as ky0<lh3>

	class FormatBuilder(
		val actualBuilder: py<lh3>
	) : v0, q2, r2, ph3.b, ph3.e, ph3.c {

		override fun a() = actualBuilder

		fun appendStructure(structure: hz5<Any>) {
			actualBuilder.a(structure)
		}

		fun appendComponentStructure(structure: hz5<in qmi>) {
			actualBuilder.a(structure)
		}

		override fun b(ts: Array<Function1<*, *>>, t: Function1<*, *>) {
			v0.a.a(this, ts, t)
		}

		override fun c(names: tj3) {
			appendStructure(lc0(rj3(names)))
		}

		override fun d() {
			// The zone id set is read from ZoneId.getAvailableZoneIds() each time d is called.
			actualBuilder.a(lc0(dxh(ZoneId.getAvailableZoneIds())))
		}

		// A format that is not an ev9 adds nothing.
		override fun e(format: oh3<dv9>) {
			if (format is ev9) {
				l(format.a_4)
			}
		}

		override fun f(padding: cxc) {
			l(lc0(xfb(padding)))
		}

		override fun g(padding: cxc) {
			l(lc0(uj3(padding)))
		}

		override fun h() {
			appendComponentStructure(lc0(nni()))
		}

		override fun i(padding: cxc) {
			l(lc0(qj3(padding)))
		}

		override fun j(format: rmi) {
			if (format != null) {
				appendComponentStructure(format.a_4)
			}
		}

		// Returns a new builder over a fresh py, not one that shares this builder's structures.
		override fun k() = FormatBuilder(py())

		override fun l(structure: hz5<in z93>) {
			appendStructure(structure as hz5<Any>)
		}

		// Both bounds are the same value, e.g. m(2) calls u(2, 2).
		override fun m(i: Int) {
			u(i, i)
		}

		override fun n(padding: cxc) {
			x(lc0(e4f(padding)))
		}

		override fun o(padding: cxc) {
			l(lc0(lkj(padding, false)))
		}

		override fun p() {
			q2.a.a(this)
		}

		override fun q(s: String) {
			v0.a.d(this, s)
		}

		override fun r(padding: cxc) {
			x(lc0(k48(padding)))
		}

		override fun s(names: bgb) {
			appendStructure(lc0(agb(names)))
		}

		override fun t() {
			appendComponentStructure(jjf(lc0(qni())))
		}

		override fun u(i: Int, i1: Int) {
			r2.a.a(this, i, i1)
		}

		override fun v(padding: cxc) {
			x(lc0(l8b(padding)))
		}

		override fun w() {
			appendComponentStructure(lc0(oni()))
		}

		override fun x(structure: hz5<in msh>) {
			appendStructure(structure as hz5<Any>)
		}


		public override fun y(s: String, t: Function1<*, *>) {
			v0.a.b(this, s, t)
		}

		override fun z(format: kw9) {
			if (format != null) {
				x(format.a_4)
			}
		}
	}

	override fun c() = format
	override fun d(): as2 = nh3.b
	/**
	 * e and f convert in both directions: e reads a_4 from a yg3, and f wraps an lh3 in a new yg3,
	 * throwing ClassCastException for other types.
	 */
	override fun e(value: Comparable<*>) = (value as yg3).a_4
	override fun f(intermediate: as2) = yg3(intermediate as lh3)
}
