package talnolor;

/**
 * Empty interface with no members.
 */
public interface MarkerInterface5 {}
