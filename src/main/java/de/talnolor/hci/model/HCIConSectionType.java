/*
 * Maps eleven wire strings, from BIKE to WALK, to section-type constants and back. A static map
 * built once from values() serves fromValue, and toString returns the same string, so
 * fromValue(x.toString()) gives back x.
 */
package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

import x7.WireValue;

public enum HCIConSectionType {

	@WireValue("BIKE")
	BIKE("BIKE"),
	@WireValue("CHKI")
	CHKI("CHKI"),
	@WireValue("CHKO")
	CHKO("CHKO"),
	@WireValue("DEVI")
	DEVI("DEVI"),
	@WireValue("JNY")
	JNY("JNY"),
	@WireValue("KISS")
	KISS("KISS"),
	@WireValue("PARK")
	PARK("PARK"),
	@WireValue("TAXI")
	TAXI("TAXI"),
	@WireValue("TETA")
	TETA("TETA"),
	@WireValue("TRSF")
	TRSF("TRSF"),
	@WireValue("WALK")
	WALK("WALK");
	private final static Map<String, HCIConSectionType> constants = new HashMap<String, HCIConSectionType>();

	static {
		for (HCIConSectionType c: values()) {
			constants.put(c.value, c);
		}
	}

	private final String value;

	HCIConSectionType(String value) {
		this.value = value;
	}

	/**
	 * The match must be exact. "JNY" gives JNY, but "jny", null or an unlisted string throws
	 * IllegalArgumentException whose message is that input.
	 */
	public static HCIConSectionType fromValue(String value) {
		HCIConSectionType constant = constants.get(value);
		if (constant == null) {
			throw new IllegalArgumentException(value);
		} else {
			return constant;
		}
	}

	@Override
	public String toString() {
		return this.value;
	}

}
