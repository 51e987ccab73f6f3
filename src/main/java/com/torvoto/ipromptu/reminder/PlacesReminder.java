/*
 * Screen built on the places_picker layout, with a place-autocomplete search field taken from that
 * layout. When the user picks a place, a short toast appears showing text taken from the selected
 * place.
 */
package com.torvoto.ipromptu.reminder;

import android.os.Bundle;
import android.support.v7.app.e;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.ui.PlaceAutocompleteFragment;

public class PlacesReminder extends e {

    private String mAddressOutput;
    private com.google.android.gms.location.b mFusedLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.places_picker);
        // The autocomplete view is found by id in the layout set just above, so setContentView
        // must run first or the lookup returns null.
        PlaceAutocompleteFragment autocompleteFragment =(PlaceAutocompleteFragment) getFragmentManager().findFragmentById(R.id.place_autocomplete_fragment);

        autocompleteFragment.a(new com.google.android.gms.location.places.ui.b() {
            @Override
            public void onPlaceSelected(com.google.android.gms.location.places.a place) {
                Toast.makeText(PlacesReminder.this, place.a(),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Status status) {
               }
        });

        Button appLAunchButton=(Button)findViewById(R.id.ok);
        appLAunchButton.setOnClickListener(new View.OnClickListener()   {
            @Override
            public void onClick(View view)  {


            }
        });
    }

}
