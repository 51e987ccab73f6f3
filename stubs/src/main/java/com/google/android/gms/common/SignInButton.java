// Stand-in for Play services' SignInButton: a framework Button labelled "Sign in with Google".
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SignInButton extends Button {
    public static final int SIZE_WIDE = 1;

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Sign in with Google");
    }

    public void setSize(int size) { setText(size == SIZE_WIDE ? "Sign in with Google" : "Sign in"); }
}
