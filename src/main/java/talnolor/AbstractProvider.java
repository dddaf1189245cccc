/*
 * Base type whose subclasses each supply an object on demand through provide.
 */
package talnolor;

public abstract class AbstractProvider 
{
    public abstract Object provide ();
}
