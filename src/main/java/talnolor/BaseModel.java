package talnolor;

/**
 * The common base of the app's stored item models (ticket items, credit items, locations); it
 * declares no members of its own.
 */
public abstract class BaseModel {
}
