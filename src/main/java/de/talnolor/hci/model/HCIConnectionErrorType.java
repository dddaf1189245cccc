/*
 * Maps the six wire strings EXP, OK, OK_LATE, RCF, REM and WARN to connection-level constants and
 * back. A static map built once from values() resolves strings in fromValue, and toString returns
 * the string unchanged.
 */
package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

import x7.WireValue;

public enum HCIConnectionErrorType {

	@WireValue("EXP")
	EXP("EXP"),
	@WireValue("OK")
	OK("OK"),
	@WireValue("OK_LATE")
	OK_LATE("OK_LATE"),
	@WireValue("RCF")
	RCF("RCF"),
	@WireValue("REM")
	REM("REM"),
	@WireValue("WARN")
	WARN("WARN");
	private final static Map<String, HCIConnectionErrorType> constants = new HashMap<String, HCIConnectionErrorType>();

	static {
		for (HCIConnectionErrorType c: values()) {
			constants.put(c.value, c);
		}
	}

	private final String value;

	HCIConnectionErrorType(String value) {
		this.value = value;
	}

	/**
	 * Needs an exact match. "OK_LATE" returns OK_LATE, whereas "OK-LATE", null or any unknown
	 * string throws IllegalArgumentException with that input as the message.
	 */
	public static HCIConnectionErrorType fromValue(String value) {
		HCIConnectionErrorType constant = constants.get(value);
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
