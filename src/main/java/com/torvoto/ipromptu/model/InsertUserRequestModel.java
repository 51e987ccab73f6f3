/*
 * Bundles four string values, serverid, idtoken, regtoken and instanceid, for Gson to write as a
 * JSON body. Unlike UpdateUserInfoRequestModel it has no userid key. Each value is sent as given,
 * with no checking or trimming here.
 */
package com.torvoto.ipromptu.model;

import com.google.gson.annotations.SerializedName;

public class InsertUserRequestModel {

    @SerializedName("serverid")
    private String serverid = null;

    @SerializedName("idtoken")
    private String idtoken = null;

    @SerializedName("regtoken")
    private String regtoken = null;

    @SerializedName("instanceid")
    private String instanceid = null;


    public String getIdtoken() {
        return idtoken;
    }

    public String getInstanceid() {
        return instanceid;
    }

    public String getRegtoken() {
        return regtoken;
    }

    public String getServerid() {
        return serverid;
    }

    public void setIdtoken(String idtoken) {
        this.idtoken = idtoken;
    }

    public void setInstanceid(String instanceid) {
        this.instanceid = instanceid;
    }

    public void setRegtoken(String regtoken) {
        this.regtoken = regtoken;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }
}
