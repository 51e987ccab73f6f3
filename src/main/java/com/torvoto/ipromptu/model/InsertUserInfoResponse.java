/*
 * Receives a reply that Gson fills from the keys result, userid and syncremindersfile. A key that
 * is absent from the JSON leaves its field at null, so each getter's result needs a null check
 * before use.
 */
package com.torvoto.ipromptu.model;

import com.google.gson.annotations.SerializedName;

public class InsertUserInfoResponse {

    @SerializedName("result")
    private String result = null;

    @SerializedName("userid")
    private String userid = null;

    @SerializedName("syncremindersfile")
    private String syncremindersfile = null;

    public String getResult() {
        return result;
    }

    public String getSyncremindersfile() {
        return syncremindersfile;
    }

    public String getUserid() {
        return userid;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSyncremindersfile(String syncremindersfile) {
        this.syncremindersfile = syncremindersfile;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
