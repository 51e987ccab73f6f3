// Stand-in for Play services' minified GoogleMap (com.google.android.gms.maps.c). A map renderer is
// not rebuilt here: this map keeps its camera and overlays, and its view (see SupportMapFragment)
// reports a tap to the overlay click listener for the last clickable overlay.
package com.google.android.gms.maps;

import android.view.View;
import com.google.android.gms.maps.model.h;
import com.google.android.gms.maps.model.i;
import java.util.ArrayList;
import java.util.List;

public class c {
    /** OnGroundOverlayClickListener */
    public interface b {
        void onGroundOverlayClick(h groundOverlay);
    }

    private final View view;
    private final List<h> overlays = new ArrayList<>();
    private CameraUpdate camera;

    c(View view) {
        this.view = view;
    }

    /** setOnGroundOverlayClickListener */
    public void a(final b listener) {
        view.setOnClickListener(v -> {
            for (int k = overlays.size() - 1; k >= 0; k--) {
                if (overlays.get(k).b()) {
                    listener.onGroundOverlayClick(overlays.get(k));
                    return;
                }
            }
        });
    }

    /** moveCamera */
    public void a(CameraUpdate update) { camera = update; }

    /** addGroundOverlay */
    public h a(i options) {
        h overlay = new h(options);
        overlays.add(overlay);
        return overlay;
    }

    /** setContentDescription */
    public void a(String description) { view.setContentDescription(description); }
}
