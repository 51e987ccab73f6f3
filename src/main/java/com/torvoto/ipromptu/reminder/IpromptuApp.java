package com.torvoto.ipromptu.reminder;

import android.app.Application;
import android.content.Context;

/**
 * The application. Screens and tasks that hold no Context of their own use its static context.
 */
public class IpromptuApp extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
