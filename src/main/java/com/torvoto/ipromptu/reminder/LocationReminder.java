/*
 * Validates the three fields only when OK is tapped and hands the place back through setResult; on
 * invalid input the screen stays open after a short toast.
 */
package com.torvoto.ipromptu.reminder;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.e;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Screen in which the user names the place of a location reminder: its address, latitude and
 * longitude. OK returns RESULT_OK with "Address" (String) and "Location" (Location); back returns
 * no data.
 */
public class LocationReminder extends e {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.locationreminder);
        setTitle("Reminder Location");

        final EditText address = (EditText) findViewById(R.id.address);
        final EditText latitude = (EditText) findViewById(R.id.latitude);
        final EditText longitude = (EditText) findViewById(R.id.longitude);
        Button ok = (Button) findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Location location = new Location("user");
                try {
                    location.setLatitude(Double.parseDouble(latitude.getText().toString()));
                    location.setLongitude(Double.parseDouble(longitude.getText().toString()));
                } catch (NumberFormatException e) {
                    location = null;
                }
                // Bounds are inclusive: a latitude of 90 or a longitude of -180 passes, while 90.5
                // or 181 is rejected.
                if (address.length() == 0 || location == null
                        || Math.abs(location.getLatitude()) > 90 || Math.abs(location.getLongitude()) > 180) {
                    Toast.makeText(LocationReminder.this, "Enter the place's address, latitude and longitude", Toast.LENGTH_SHORT).show();
                    // Returning without a result leaves the fields as typed, so the user can
                    // correct them.
                    return;
                }
                Intent data = new Intent();
                data.putExtra("Address", address.getText().toString());
                data.putExtra("Location", location);
                setResult(RESULT_OK, data);
                // finish is called only after setResult, so the caller receives the address and
                // location in onActivityResult.
                finish();
            }
        });
    }
}
