package de.talnolor.ticketing;

/**
 * A menu provider whose selected entry the EOS ticketing screens can fix.
 */
public interface EosMenuProvider {
    void setFixedTag(String tag);
}
