/*
 * Shows the reminder intro layout with two buttons: one starts CalendarReminderBuilder with
 * request code 1, and the other starts SharedReminderBuilder in mode 1 with request code 2. When
 * either activity returns a result Intent carrying extras, the "first" flag in the "firstuse"
 * preferences is set to false. A Reminders instance with flag 0 is then put into content_frame
 * under the tag "all", with fade animations.
 */
package com.torvoto.ipromptu.reminder;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.a.j;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class EmptyReminders extends j {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {


        // Request and result codes are not checked, so a result from either builder counts; a
        // missing Intent, or one with no extras, leaves everything as it is.
        if(intent!=null){

            if(intent.getExtras()!=null) {
                SharedPreferences pref = getActivity().getSharedPreferences("firstuse",0);
                SharedPreferences.Editor edit = pref.edit();
                edit.putBoolean("first",false);
                // commit writes synchronously, so the flag is stored before the screen changes.
                edit.commit();


                j newfrag = new Reminders();
                Bundle args = new Bundle();
                args.putInt("flag", 0);
                newfrag.setArguments(args);
                getActivity().getSupportFragmentManager().a().a(R.anim.fade_in,R.anim.fade_out).a(R.id.content_frame, newfrag, "all").c();
            }
        }
    }

    View rootView;
    ViewGroup container;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootView = inflater.inflate(R.layout.reminderintro, container,
                false);
        this.container = container;
        AppCompatButton b1, b2;
        b1 = (AppCompatButton) rootView.findViewById(R.id.personal);
        b2 = (AppCompatButton) rootView.findViewById(R.id.shared);
        // The bold font is loaded from assets each time the view is created and applied to both
        // buttons.
        Typeface tp= Typeface.createFromAsset(getActivity().getAssets(),"NotoSansUI-Bold.ttf");
        b1.setTypeface(tp);
        b2.setTypeface(tp);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CalendarReminderBuilder.class);

                startActivityForResult(intent, 1);
            }
        });

        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), SharedReminderBuilder.class);
                int mode = 1;

                i.putExtra("mode", mode);
                startActivityForResult(i, 2);
            }
        });

        return rootView;
    }
}
