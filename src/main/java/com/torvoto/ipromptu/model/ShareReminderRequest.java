/*
 * Describes a reminder being shared: its text, screen value, format, time, three-part end date,
 * sharer, share id, user status, category and recipient addresses, all as Gson-mapped fields.
 * Eleven fields are Strings, and emailids is a List<String> written as a JSON array. Each accessor
 * only reads or replaces its field, so no value is validated or copied here.
 */
package com.torvoto.ipromptu.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShareReminderRequest {

    /**
     * The key is reminder, whereas InsertReminderRequestModel sends its text under remindertxt, so
     * the two bodies are not interchangeable.
     */
    @SerializedName("reminder")
    private String reminder = null;

    /**
     * This value is written under alarmscrvalue, not under the reminderscreenvalue key that
     * InsertReminderRequestModel uses.
     */
    @SerializedName("alarmscrvalue")
    private String alarmscrvalue = null;

    @SerializedName("reminderformat")
    private String reminderformat = null;

    @SerializedName("remindertime")
    private String remindertime = null;

    /**
     * As in InsertReminderRequestModel, the end date is three independent strings, and setting one
     * leaves the other two unchanged.
     */
    @SerializedName("reminderendyear")
    private String reminderendyear = null;

    @SerializedName("reminderendmonth")
    private String reminderendmonth = null;

    @SerializedName("reminderenddate")
    private String reminderenddate = null;

    @SerializedName("sharedby")
    private String sharedby = null;

    @SerializedName("sharereminderid")
    private String sharereminderid = null;

    @SerializedName("userstatus")
    private String userstatus = null;

    @SerializedName("category")
    private String category = null;

    /**
     * The setter keeps the caller's list rather than a copy, and the getter returns that same
     * list. Later edits to it from either side therefore show up in the next serialization.
     */
    @SerializedName("emailids")
    private List<String> emailids = null;

    public String getAlarmscrvalue() {
        return alarmscrvalue;
    }

    public String getCategory() {
        return category;
    }

    public List<String> getEmailids() {
        return emailids;
    }

    public String getReminder() {
        return reminder;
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

    public String getRemindertime() {
        return remindertime;
    }

    public String getSharedby() {
        return sharedby;
    }

    public String getSharereminderid() {
        return sharereminderid;
    }

    public String getUserstatus() {
        return userstatus;
    }

    public void setAlarmscrvalue(String alarmscrvalue) {
        this.alarmscrvalue = alarmscrvalue;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEmailids(List<String> emailids) {
        this.emailids = emailids;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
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

    public void setRemindertime(String remindertime) {
        this.remindertime = remindertime;
    }

    public void setSharedby(String sharedby) {
        this.sharedby = sharedby;
    }

    public void setSharereminderid(String sharereminderid) {
        this.sharereminderid = sharereminderid;
    }

    public void setUserstatus(String userstatus) {
        this.userstatus = userstatus;
    }
}
