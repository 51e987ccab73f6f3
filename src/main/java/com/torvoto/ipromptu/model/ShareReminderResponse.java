/*
 * Holds one nullable string that Gson maps to the JSON key "result", with a getter and setter.
 */
package com.torvoto.ipromptu.model;

import com.google.gson.annotations.SerializedName;

public class ShareReminderResponse {

    @SerializedName("result")
    private String result = null;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
