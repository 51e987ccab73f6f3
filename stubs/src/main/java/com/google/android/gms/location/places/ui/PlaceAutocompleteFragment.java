// Stand-in for Play services' PlaceAutocompleteFragment: a search field in which the user types a
// place; "done" on the keyboard selects the place named.
package com.google.android.gms.location.places.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

public class PlaceAutocompleteFragment extends Fragment {
    private b listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final EditText search = new EditText(inflater.getContext());
        search.setHint("Search");
        search.setSingleLine();
        search.setImeOptions(EditorInfo.IME_ACTION_DONE);
        search.setOnEditorActionListener((v, actionId, event) -> {
            if (listener != null && search.length() > 0) listener.onPlaceSelected(new com.google.android.gms.location.places.a(search.getText().toString()));
            return true;
        });
        return search;
    }

    /** setOnPlaceSelectedListener */
    public void a(b listener) { this.listener = listener; }
}
