/*
 * Holds fifteen reminder properties as a JSON body mapped by Gson, one key per field through
 * @SerializedName. Every value is typed String, including the time, the end date and the snooze
 * settings, so nothing here parses or checks it. The getters and setters only read and replace
 * fields. Fields stay null until set, and with Gson's default settings null fields are left out
 * when the object is written.
 */
package com.torvoto.ipromptu.model;

import com.google.gson.annotations.SerializedName;

public class InsertReminderRequestModel {

    @SerializedName("userid")
    private String userid = null;

    @SerializedName("remindertxt")
    private String remindertxt = null;

    @SerializedName("reminderformat")
    private String reminderformat = null;

    /**
     * Whatever text a caller stores in audiofile or imagefile is sent exactly as given; this class
     * does no encoding or path handling.
     */
    @SerializedName("audiofile")
    private String audiofile = null;

    @SerializedName("imagefile")
    private String imagefile = null;

    @SerializedName("reminderscreenvalue")
    private String reminderscreenvalue = null;

    @SerializedName("remindertime")
    private String remindertime = null;

    @SerializedName("instanceid")
    private String instanceid = null;

    /**
     * Because the snooze values are Strings, setting snoozeinterval to "5" writes
     * "snoozeinterval":"5" in quotes rather than the JSON number 5.
     */
    @SerializedName("snoozefrequency")
    private String snoozefrequency = null;

    @SerializedName("snoozeinterval")
    private String snoozeinterval = null;

    /**
     * The end of a reminder is split across three separate string fields. Nothing here keeps them
     * consistent or complete, so setting one leaves the other two as they were.
     */
    @SerializedName("reminderendyear")
    private String reminderendyear = null;

    @SerializedName("reminderendmonth")
    private String reminderendmonth = null;

    @SerializedName("reminderenddate")
    private String reminderenddate = null;

    @SerializedName("eventtype")
    private String eventtype = null;

    /**
     * Uses the same awsreminderid JSON key as DeleteReminderModel.
     */
    @SerializedName("awsreminderid")
    private String awsreminderid = null;

    public String getAudiofile() {
        return audiofile;
    }

    public String getAwsreminderid() {
        return awsreminderid;
    }

    public String getEventtype() {
        return eventtype;
    }

    public String getImagefile() {
        return imagefile;
    }

    public String getInstanceid() {
        return instanceid;
    }

    public String getReminderenddate() {
        return reminderenddate;
    }

    public String getReminderendmonth() {
        return reminderendmonth;
    }

    public String getReminderendyear() {
        return reminderendyear;
    }

    public String getReminderformat() {
        return reminderformat;
    }

    public String getReminderscreenvalue() {
        return reminderscreenvalue;
    }

    public String getRemindertime() {
        return remindertime;
    }

    public String getRemindertxt() {
        return remindertxt;
    }

    public String getSnoozefrequency() {
        return snoozefrequency;
    }

    public String getSnoozeinterval() {
        return snoozeinterval;
    }

    public String getUserid() {
        return userid;
    }

    public void setAudiofile(String audiofile) {
        this.audiofile = audiofile;
    }

    public void setAwsreminderid(String awsreminderid) {
        this.awsreminderid = awsreminderid;
    }

    public void setEventtype(String eventtype) {
        this.eventtype = eventtype;
    }

    public void setImagefile(String imagefile) {
        this.imagefile = imagefile;
    }

    public void setInstanceid(String instanceid) {
        this.instanceid = instanceid;
    }

    public void setReminderenddate(String reminderenddate) {
        this.reminderenddate = reminderenddate;
    }

    public void setReminderendmonth(String reminderendmonth) {
        this.reminderendmonth = reminderendmonth;
    }

    public void setReminderendyear(String reminderendyear) {
        this.reminderendyear = reminderendyear;
    }

    public void setReminderformat(String reminderformat) {
        this.reminderformat = reminderformat;
    }

    public void setReminderscreenvalue(String reminderscreenvalue) {
        this.reminderscreenvalue = reminderscreenvalue;
    }

    public void setRemindertime(String remindertime) {
        this.remindertime = remindertime;
    }

    public void setRemindertxt(String remindertxt) {
        this.remindertxt = remindertxt;
    }

    public void setSnoozefrequency(String snoozefrequency) {
        this.snoozefrequency = snoozefrequency;
    }

    public void setSnoozeinterval(String snoozeinterval) {
        this.snoozeinterval = snoozeinterval;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
