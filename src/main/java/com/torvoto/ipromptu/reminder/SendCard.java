/*
 * Opens a share chooser for the card file named by the carduri extra and dismisses the
 * notification that launched it. When the chooser returns, it records page sendcard and mail 1 in
 * the frompage preferences and closes.
 */
package com.torvoto.ipromptu.reminder;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.e;

public class SendCard extends e {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emptylayout);

        Bundle bundle = getIntent().getExtras();

        String eventTitle = bundle.getString("eventtitle");
        String category = bundle.getString("Category");
        String cardUri = bundle.getString("carduri");
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        shareIntent.setType("*/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + cardUri));

        Intent shareIntentCreate =Intent.createChooser(shareIntent, null);
        startActivityForResult(shareIntentCreate,20);

        // A missing notifyid reads as 0.
        int notifyId = bundle.getInt("notifyid");
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(notifyId);
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent intent){
        SharedPreferences frompagePref = getSharedPreferences("frompage", Context.MODE_PRIVATE);
        SharedPreferences.Editor frompageEditor = frompagePref.edit();
        frompageEditor.putString("page","sendcard");
        frompageEditor.putInt("mail",1);
        frompageEditor.commit();
        finish();
    }
}
