/*
 * Sets up a transparency seek bar, then hands this activity to the map fragment; onMapReady fills
 * mImages and builds a rotated and a plain overlay. The seek bar, switchImage and
 * toggleClickability each change one overlay and each guards on its field being null, so they act
 * only after onMapReady has run.
 */
package com.torvoto.ipromptu.reminder;

import android.os.Bundle;
import android.support.v7.app.e;
import android.view.DragEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.c;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.h;
import com.google.android.gms.maps.model.i;

import java.util.ArrayList;
import java.util.List;

/**
 * This shows how to place ground overlays on a map.
 */
public class GroundOverlayDemoActivity extends e
        implements SeekBar.OnSeekBarChangeListener, c.b, com.google.android.gms.maps.e {

    /**
     * Seek bar maximum and the divisor in onProgressChanged, so progress 0..100 becomes 0.0..1.0.
     */
    private static final int TRANSPARENCY_MAX = 100;
    private static final LatLng NEWARK = new LatLng(40.714086, -74.228697);
    /**
     * Subtracts 0.001 and 0.025 from NEWARK's two coordinates, placing the second overlay a small
     * offset from the first.
     */
    private static final LatLng NEAR_NEWARK = new LatLng(
            NEWARK.a - 0.001, NEWARK.b - 0.025);

    private h mGroundOverlay;
    private h mGroundOverlayRotated;
    private SeekBar mTransparencyBar;

    /**
     * Images the main overlay cycles through, indexed by mCurrentEntry; onMapReady clears and
     * refills it with two entries.
     */
    private final List<com.google.android.gms.maps.model.a_2> mImages = new ArrayList();
    private int mCurrentEntry = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ground_overlay_demo);

        mTransparencyBar = (SeekBar) findViewById(R.id.transparencySeekBar);
        mTransparencyBar.setMax(TRANSPARENCY_MAX);
        mTransparencyBar.setProgress(0);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .a(R.id.map);

        mapFragment.a(this);
    }

    @Override
    public void onGroundOverlayClick(h userClickedGroundOverlay) {
        // Whichever overlay was clicked, only the rotated one changes: its value v becomes 0.5 -
        // v, so clicks alternate, e.g. 0 -> 0.5 -> 0 or 0.2 -> 0.3 -> 0.2.
        mGroundOverlayRotated.a(0.5f - mGroundOverlayRotated.a());
    }

    @Override
    public void onMapReady(c map) {
        map.a(this);

        map.a(com.google.android.gms.maps.b.a(NEWARK, 11));

        // Clearing first keeps the list at exactly two entries if onMapReady runs again, so
        // indices 0 and 1 stay valid.
        mImages.clear();
        mImages.add(com.google.android.gms.maps.model.b.a(R.drawable.yellowpin));
        mImages.add(com.google.android.gms.maps.model.b.a(R.drawable.yellowpin));

        // Its boolean comes from the toggleClickability checkbox, the same value
        // toggleClickability passes later, so overlay and checkbox start in step.
        mGroundOverlayRotated = map.a(new i()
                .a(mImages.get(1))
                .a(0, 1)
                .a(NEAR_NEWARK, 4300f, 3025f)
                .a(30)
                .a(((CheckBox) findViewById(R.id.toggleClickability)).isChecked()));

        // Starts on the image at mCurrentEntry, 0 on the first call, with dimensions twice those
        // of the rotated overlay.
        mGroundOverlay = map.a(new i()
                .a(mImages.get(mCurrentEntry))
                .a(0, 1)
                .a(NEWARK, 8600f, 6500f));

        // Attached only now, after mGroundOverlay exists, so earlier seek bar moves never reach
        // onProgressChanged.
        mTransparencyBar.setOnSeekBarChangeListener(this);
        mTransparencyBar.setOnDragListener(new View.OnDragListener() {
                                               @Override
                                               public boolean onDrag(View v, DragEvent event) {
                                                   return false;
                                               }
                                           }
        );
        map.a("Google Map with ground overlay.");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mGroundOverlay != null) {
            // Progress 25 gives 25 / 100f = 0.25.
            mGroundOverlay.a(progress / (float) TRANSPARENCY_MAX);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void switchImage(View view) {
        if (mGroundOverlay == null) {
            return;
        }
        // With two images the index goes 0 -> 1 -> 0; mGroundOverlay is non-null only after
        // onMapReady added both, so the modulus never divides by zero.
        mCurrentEntry = (mCurrentEntry + 1) % mImages.size();
        mGroundOverlay.a(mImages.get(mCurrentEntry));
    }

    public void toggleClickability(View view) {
        if (mGroundOverlayRotated != null) {
            // The view must be a CheckBox, or the cast throws ClassCastException.
            mGroundOverlayRotated.a(((CheckBox) view).isChecked());
        }
    }
}
