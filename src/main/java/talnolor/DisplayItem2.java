package talnolor;

/**
 * Marker subtype of DisplayItem that declares no members of its own.
 */
public interface DisplayItem2 extends DisplayItem {}
