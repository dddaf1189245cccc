/*
 * Plain mutable holder for four independent String fields: comment, recvAddr, sendAddr and
 * sendName. The accessors only read or write a field, with no trimming, validation or formatting,
 * and every field is null until its setter is called.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import x7.Mandatory;

public class HCIShareMail {

    @Mandatory
    private String comment;

    @Mandatory
    private String recvAddr;

    @Mandatory
    private String sendAddr;

    @Mandatory
    private String sendName;

    @Nullable
    public String getComment() {
        return comment;
    }

    public String getRecvAddr() {
        return recvAddr;
    }

    @Nullable
    public String getSendAddr() {
        return sendAddr;
    }

    @Nullable
    public String getSendName() {
        return sendName;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setRecvAddr(@NonNull String recvAddr) {
        this.recvAddr = recvAddr;
    }

    public void setSendAddr(String sendAddr) {
        this.sendAddr = sendAddr;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

}
