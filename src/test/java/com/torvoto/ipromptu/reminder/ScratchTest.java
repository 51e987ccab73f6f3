package com.torvoto.ipromptu.reminder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchTest {
    static void dump(View v, String ind) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println(ind + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }
    static void tree(View v, String ind) {
        System.out.println("TREE" + ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " shown=" + v.isShown() + " alpha=" + v.getAlpha() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tree(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
    @Test
    public void flow() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.settle();
        main.findViewById(R.id.personal).performClick();
        ShadowActivity.IntentForResult req = shadowOf(main).getNextStartedActivityForResult();
        System.out.println("started " + req.intent + " rc=" + req.requestCode);
        CalendarReminderBuilder b = Robolectric.buildActivity(CalendarReminderBuilder.class, req.intent).setup().get();
        AppHost.settle();
        ((EditText) b.findViewById(R.id.remText)).setText("Buy milk");
        b.findViewById(R.id.today).performClick();
        b.findViewById(R.id.radiotime).performClick();
        AppHost.settle();
        TimePickerDialog dlg = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dlg.updateTime(23, 30);
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        b.findViewById(R.id.add).performClick();
        AppHost.settle();
        shadowOf(main).receiveResult(req.intent, shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
        AppHost.settle();
        dump(main.getWindow().getDecorView(), "");
        System.out.println("---- reopen");
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.settle();
        dump(again.getWindow().getDecorView(), "");
    }
}
