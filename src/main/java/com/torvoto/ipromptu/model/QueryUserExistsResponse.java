/*
 * Holds a String result and an Integer exists value read by Gson; either one stays null when its
 * key is missing.
 */
package com.torvoto.ipromptu.model;

import com.google.gson.annotations.SerializedName;

public class QueryUserExistsResponse {

    @SerializedName("result")
    private String result = null;

    /**
     * Unboxing a null exists to int throws NullPointerException, so check it for null first.
     */
    @SerializedName("exists")
    private Integer exists = null;

    public Integer getExists() {
        return exists;
    }

    public String getResult() {
        return result;
    }

    public void setExists(Integer exists) {
        this.exists = exists;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
