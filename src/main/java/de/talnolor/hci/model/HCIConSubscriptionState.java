/*
 * Maps the four one-letter wire strings F, N, P and U to constants and back. It uses a static map
 * filled from values() for fromValue, and toString returns the stored letter.
 */
package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

import x7.WireValue;

public enum HCIConSubscriptionState {

	@WireValue("F")
	F("F"),
	@WireValue("N")
	N("N"),
	@WireValue("P")
	P("P"),
	@WireValue("U")
	U("U");
	private final static Map<String, HCIConSubscriptionState> constants = new HashMap<String, HCIConSubscriptionState>();

	static {
		for (HCIConSubscriptionState c: values()) {
			constants.put(c.value, c);
		}
	}

	private final String value;

	HCIConSubscriptionState(String value) {
		this.value = value;
	}

	/**
	 * Throws IllegalArgumentException for null or any string other than the four exact letters.
	 * For example, "p" fails while "P" returns P.
	 */
	public static HCIConSubscriptionState fromValue(String value) {
		HCIConSubscriptionState constant = constants.get(value);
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
