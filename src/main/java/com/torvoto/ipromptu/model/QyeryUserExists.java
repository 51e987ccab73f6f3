package com.torvoto.ipromptu.model;

import com.google.gson.annotations.SerializedName;

/**
 * Asks whether a user with this email has registered.
 */
public class QyeryUserExists {

    @SerializedName("emailid")
    private String emailid = null;

    public String getEmailid() {
        return emailid;
    }

    public void setEmailid(String emailid) {
        this.emailid = emailid;
    }
}
