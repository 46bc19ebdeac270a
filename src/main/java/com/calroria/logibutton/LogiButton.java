package com.calroria.logibutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The maker's button for the detail screens' watch, trailer and favourite actions; the screens use
 * it as a plain button with a text and a start icon.
 */
public class LogiButton extends Button {

    public LogiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
