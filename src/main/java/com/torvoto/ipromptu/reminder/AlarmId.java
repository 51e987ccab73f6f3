/*
 * Carries an alarm's action string, alarm id and notified value, and implements Parcelable so an
 * instance can be flattened into a Parcel and rebuilt from one through CREATOR.
 */
package com.torvoto.ipromptu.reminder;

import android.os.Parcel;
import android.os.Parcelable;

public class AlarmId implements Parcelable{



        String action;
        int alarmId;
        int notified;

        public AlarmId() {
        }

        /**
         * Reads action, alarmId and notified in the same order writeToParcel writes them; changing
         * the order or a type on one side alone makes the other side read the wrong values.
         */
        protected AlarmId(Parcel in) {
            action = in.readString();
            alarmId = in.readInt();
            notified = in.readInt();
        }

        /**
         * Must stay a public static field named CREATOR, because the Parcel machinery looks it up
         * by that name.
         */
        public static final Creator<AlarmId> CREATOR = new Creator<AlarmId>() {
            @Override
            public AlarmId createFromParcel(Parcel in) {
                return new AlarmId(in);
            }

            @Override
            public AlarmId[] newArray(int size) {
                return new AlarmId[size];
            }
        };

        public String getAction() {
            return action;
        }

        public int getAlarmId() {
            return alarmId;
        }

        public int getNotified() {
            return notified;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setAlarmId(int alarmId) {
            this.alarmId = alarmId;
        }

        public void setNotified(int notified) {
            this.notified = notified;
        }




    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(action);
            dest.writeInt(alarmId);
            dest.writeInt(notified);
    }
}
