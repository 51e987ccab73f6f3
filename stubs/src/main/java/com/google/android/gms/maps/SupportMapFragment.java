// Stand-in for Play services' SupportMapFragment: a support fragment whose view is a plain map
// area (no tiles are drawn) and whose map is handed to getMapAsync's callback.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends android.support.v4.a.j {
    private c map;
    private e pending;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(Color.rgb(0xAA, 0xD3, 0xDF));
        map = new c(view);
        if (pending != null) pending.onMapReady(map);
        return view;
    }

    /** getMapAsync */
    public void a(e callback) {
        if (map != null) callback.onMapReady(map); else pending = callback;
    }
}
