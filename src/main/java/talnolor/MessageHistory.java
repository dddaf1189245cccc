/*
 * Mutable record of one message's display history: when and in which session it was last shown and
 * last cancelled, plus a never-show-again flag. Each value is set through its setter and read
 * through its getter, and nothing links the fields. toString prints all six values.
 */
package talnolor;

import java.util.Date;

public final class MessageHistory {
    private String id;
    /**
     * Null until setLastCancelDate is called; likewise for the other reference fields.
     */
    private Date lastCancelDate;
    private String lastCancelSessionId;
    private Date lastShownDate;
    private String lastShownSessionId;
    /**
     * False by default; only setNeverShowAgain changes it.
     */
    private boolean neverShowAgain;

    public final String getId() {
        return this.id;
    }

    public final Date getLastCancelDate() {
        return this.lastCancelDate;
    }

    public final String getLastCancelSessionId() {
        return this.lastCancelSessionId;
    }

    public final Date getLastShownDate() {
        return this.lastShownDate;
    }

    public final String getLastShownSessionId() {
        return this.lastShownSessionId;
    }

    public final void setId(String id) {
        this.id = id;
    }

    /**
     * The Date reference is stored as given, so later changes to that Date object show through
     * getLastCancelDate.
     */
    public final void setLastCancelDate(Date date) {
        this.lastCancelDate = date;
    }

    public final void setLastCancelSessionId(String sessionId) {
        this.lastCancelSessionId = sessionId;
    }

    public final void setLastShownDate(Date date) {
        this.lastShownDate = date;
    }

    public final void setLastShownSessionId(String sessionId) {
        this.lastShownSessionId = sessionId;
    }

    public final void setNeverShowAgain(boolean bool) {
        this.neverShowAgain = bool;
    }

    public final boolean isNeverShowAgain() {
        return this.neverShowAgain;
    }

    @Override
    public final String toString () {
        // Produces text such as MessageHistory{id='a1', lastShownDate=null,
        // lastShownSessionId='null', lastCancelDate=null, lastCancelSessionId='null',
        // neverShowAgain=false}.
        StringBuilder builder = new StringBuilder();
        String currentId = this.id;
        boolean neverShow = this.neverShowAgain;
        StringBuilder out = builder;
        // String concatenation turns a null id into the text null, so a null id prints as
        // id='null'.
        builder.append("MessageHistory{id='" + currentId);
        // The closing quote is appended separately after each quoted string value.
        out.append('\'');
        out.append(", lastShownDate="+ this.lastShownDate);
        out.append(", lastShownSessionId='"+ this.lastShownSessionId);
        out.append('\'');
        out.append(", lastCancelDate="+ this.lastCancelDate);
        out.append(", lastCancelSessionId='"+ this.lastCancelSessionId);
        out.append('\'');
        out.append(", neverShowAgain=" + neverShow);
        out.append('}');
        return builder.toString();
    }
}
