// Stand-in for the ad SDK's ad views: one solid coloured shape with a word and a Close button.
package com.vivo.mobilead.unified.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class AdPlaceholder extends LinearLayout {

    public AdPlaceholder(Context context, String word, int colour) {
        super(context);
        setBackgroundColor(colour);
        setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        text.setText(word);
        text.setTextColor(Color.WHITE);
        addView(text);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> onClose());
        addView(close);
        setOnClickListener(v -> onClick());
    }

    protected abstract void onShow();

    protected abstract void onClick();

    protected abstract void onClose();

    /** A placeholder that reports to the hooks given and takes itself off the screen on Close. */
    public static AdPlaceholder closable(Context context, String word, int colour, Runnable show, Runnable click,
                                         Runnable close) {
        return new AdPlaceholder(context, word, colour) {
            @Override
            protected void onShow() {
                show.run();
            }

            @Override
            protected void onClick() {
                click.run();
            }

            @Override
            protected void onClose() {
                remove();
                close.run();
            }
        };
    }

    /** Takes the ad off the screen. */
    public void remove() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onShow();
    }
}
