/*
 * Maps the six wire strings EXP, NA, NR, OK, STALE and WARN to constants and back. fromValue reads
 * them through a static map that is filled once from values(), and toString returns the stored
 * string.
 */
package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

import x7.WireValue;

public enum HCIConSectionErrorType {

	@WireValue("EXP")
	EXP("EXP"),
	@WireValue("NA")
	NA("NA"),
	@WireValue("NR")
	NR("NR"),
	@WireValue("OK")
	OK("OK"),
	@WireValue("STALE")
	STALE("STALE"),
	@WireValue("WARN")
	WARN("WARN");
	private final static Map<String, HCIConSectionErrorType> constants = new HashMap<String, HCIConSectionErrorType>();

	static {
		for (HCIConSectionErrorType c: values()) {
			constants.put(c.value, c);
		}
	}

	private final String value;

	HCIConSectionErrorType(String value) {
		this.value = value;
	}

	/**
	 * The lookup is exact and case-sensitive. "WARN" gives WARN, while "warn", null or any unknown
	 * string throws IllegalArgumentException carrying that string.
	 */
	public static HCIConSectionErrorType fromValue(String value) {
		HCIConSectionErrorType constant = constants.get(value);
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
