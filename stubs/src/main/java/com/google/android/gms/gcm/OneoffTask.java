// Stand-in for Play services' OneoffTask, with its builder under the real and both minified names.
package com.google.android.gms.gcm;

import android.os.Bundle;

public class OneoffTask extends Task {
    OneoffTask(Class<? extends b> service, Bundle extras, boolean needsNetwork) { super(service, extras, needsNetwork); }

    public static class Builder {
        private Class<? extends b> service;
        private Bundle extras = new Bundle();
        private boolean needsNetwork;

        public Builder setService(Class<? extends b> service) { this.service = service; return this; }
        public Builder setTag(String tag) { return this; }
        public Builder setRequiredNetwork(int state) { needsNetwork = state == NETWORK_STATE_CONNECTED; return this; }
        /** The task runs as soon as its network needs are met, within any window. */
        public Builder setExecutionWindow(long startSeconds, long endSeconds) { return this; }
        /** Tasks of this stand-in are kept in memory only. */
        public Builder setPersisted(boolean persisted) { return this; }
        public Builder setExtras(Bundle extras) { this.extras = extras; return this; }
        public OneoffTask build() { return new OneoffTask(service, extras, needsNetwork); }
    }

    /** Builder under its minified name */
    public static class a_2 extends Builder {
        /** setService */
        public a_2 a(Class<? extends b> service) { setService(service); return this; }
        /** setTag */
        public a_2 a(String tag) { setTag(tag); return this; }
        /** setRequiredNetwork */
        public a_2 a(int state) { setRequiredNetwork(state); return this; }
        /** setExecutionWindow */
        public a_2 a(long startSeconds, long endSeconds) { setExecutionWindow(startSeconds, endSeconds); return this; }
        /** setPersisted */
        public a_2 a(boolean persisted) { setPersisted(persisted); return this; }
        /** setExtras */
        public a_2 a(Bundle extras) { setExtras(extras); return this; }
        /** build */
        public OneoffTask b() { return build(); }
    }

    /** Builder under its other minified name */
    public static class a extends a_2 {
    }
}
