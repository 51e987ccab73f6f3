/*
 * Pairs a userid and an instanceid for Gson to send as a two-key JSON body. Both are Strings that
 * start null and are written exactly as set.
 */
package com.torvoto.ipromptu.model;

import com.google.gson.annotations.SerializedName;

public class SyncRemindersRequestModel {

    @SerializedName("userid")
    private String userid = null;

    @SerializedName("instanceid")
    private String instanceid = null;

    public String getInstanceid() {
        return instanceid;
    }

    public String getUserid() {
        return userid;
    }

    public void setInstanceid(String instanceid) {
        this.instanceid = instanceid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
