/*
 * A minimal contract that gets a string by key and puts a key with its value.
 */
package talnolor;

public interface StringStore {
	String get(String str);

	void put(String str, String str2);
}
