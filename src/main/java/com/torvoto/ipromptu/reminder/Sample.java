/*
 * Shows the shared_reminder_row layout on its own, with no data bound to it.
 */
package com.torvoto.ipromptu.reminder;

import android.os.Bundle;
import android.support.v7.app.e;

public class Sample extends e {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shared_reminder_row);
    }
}
