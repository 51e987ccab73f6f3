/*
 * Maps six string properties of a special event to the JSON keys userid, instanceid, awseventid,
 * eventtxt, cardimage and eventtype for Gson, with a plain getter and setter for each. All values
 * start null and are stored exactly as passed, with no checking.
 */
package com.torvoto.ipromptu.model;

import com.google.gson.annotations.SerializedName;

public class InsertSpecialEventRequestModel {

    @SerializedName("userid")
    private String userid = null;

    @SerializedName("instanceid")
    private String instanceid = null;

    @SerializedName("awseventid")
    private String awseventid = null;

    @SerializedName("eventtxt")
    private String eventtxt = null;

    /**
     * cardimage is a String like every other field, so an image reference travels as text in the
     * JSON body rather than as binary data.
     */
    @SerializedName("cardimage")
    private String cardimage = null;

    @SerializedName("eventtype")
    private String eventtype = null;

    public String getAwseventid() {
        return awseventid;
    }

    public String getCardimage() {
        return cardimage;
    }

    public String getEventtxt() {
        return eventtxt;
    }

    public String getEventtype() {
        return eventtype;
    }

    public String getInstanceid() {
        return instanceid;
    }

    public String getUserid() {
        return userid;
    }

    public void setAwseventid(String awseventid) {
        this.awseventid = awseventid;
    }

    public void setCardimage(String cardimage) {
        this.cardimage = cardimage;
    }

    public void setEventtxt(String eventtxt) {
        this.eventtxt = eventtxt;
    }

    public void setEventtype(String eventtype) {
        this.eventtype = eventtype;
    }

    public void setInstanceid(String instanceid) {
        this.instanceid = instanceid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
