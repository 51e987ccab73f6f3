/*
 * Holds a share message for Gson: an id, a sender address, a list of recipient addresses and the
 * message text. The emailids getter and setter hand over the list reference itself, so a caller
 * that changes the returned list also changes this object's state.
 */
package com.torvoto.ipromptu.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShareReminderMessage {

    @SerializedName("sharereminderid")
    private String sharereminderid = null;

    @SerializedName("senderemailid")
    private String senderemailid = null;

    /**
     * With Gson's default settings a null list is left out of the JSON, while an empty list is
     * written as [].
     */
    @SerializedName("emailids")
    private List<String> emailids = null;

    @SerializedName("remindermessage")
    private String remindermessage = null;

    public List<String> getEmailids() {
        return emailids;
    }

    public String getRemindermessage() {
        return remindermessage;
    }

    public String getSenderemailid() {
        return senderemailid;
    }

    public String getSharereminderid() {
        return sharereminderid;
    }

    public void setEmailids(List<String> emailids) {
        this.emailids = emailids;
    }

    public void setRemindermessage(String remindermessage) {
        this.remindermessage = remindermessage;
    }

    public void setSenderemailid(String senderemailid) {
        this.senderemailid = senderemailid;
    }

    public void setSharereminderid(String sharereminderid) {
        this.sharereminderid = sharereminderid;
    }
}
