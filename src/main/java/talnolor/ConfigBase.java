/*
 * Abstract base class that declares no members of its own.
 */
package talnolor;

public abstract class ConfigBase {
}
