/*
 * Carries userid, regtoken and instanceid as a JSON body for Gson. It shares the regtoken and
 * instanceid keys with InsertUserRequestModel but identifies the user by userid instead of
 * serverid and idtoken. Values are stored as given, with nothing checked.
 */
package com.torvoto.ipromptu.model;

import com.google.gson.annotations.SerializedName;

public class UpdateUserInfoRequestModel {

    @SerializedName("userid")
    private String userid = null;

    @SerializedName("regtoken")
    private String regtoken = null;

    @SerializedName("instanceid")
    private String instanceid = null;

    public String getInstanceid() {
        return instanceid;
    }

    public String getRegtoken() {
        return regtoken;
    }

    public String getUserid() {
        return userid;
    }

    public void setInstanceid(String instanceid) {
        this.instanceid = instanceid;
    }

    public void setRegtoken(String regtoken) {
        this.regtoken = regtoken;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
