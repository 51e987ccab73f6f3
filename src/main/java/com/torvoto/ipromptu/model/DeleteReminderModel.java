/*
 * Carries the three string identifiers Gson reads and writes under the keys userid, awsreminderid
 * and instanceid; each starts null and changes only through its setter.
 */
package com.torvoto.ipromptu.model;

import com.google.gson.annotations.SerializedName;

public class DeleteReminderModel {
    @SerializedName("userid")
    private String  userid = null;

    @SerializedName("awsreminderid")
    private String  awsreminderid = null;

    @SerializedName("instanceid")
    private String  instanceid = null;

    public String getAwsreminderid() {
        return awsreminderid;
    }

    public String getInstanceid() {
        return instanceid;
    }

    public String getUserid() {
        return userid;
    }

    public void setAwsreminderid(String awsreminderid) {
        this.awsreminderid = awsreminderid;
    }

    public void setInstanceid(String instanceid) {
        this.instanceid = instanceid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
