// Stand-in for Glide's request builder (obfuscated as d_2) for a drawable resource: d() = dontAnimate,
// and a(imageView) = into(imageView), which puts the drawable on the view, cross-fading from the
// view's previous image unless dontAnimate was asked for.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

public class d_2 {

    private static final int CROSS_FADE_MS = 300;

    private final Context context;
    private final int resId;
    private boolean animate = true;

    d_2(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    /** dontAnimate: the image is shown at once, without the cross-fade. */
    public d_2 d() {
        animate = false;
        return this;
    }

    /** into(view). */
    public void a(ImageView view) {
        Drawable drawable = context.getDrawable(resId);
        if (!animate) {
            view.setImageDrawable(drawable);
            return;
        }
        Drawable previous = view.getDrawable();
        TransitionDrawable fade = new TransitionDrawable(new Drawable[] {
                previous != null ? previous : new ColorDrawable(Color.TRANSPARENT), drawable});
        fade.setCrossFadeEnabled(true);
        view.setImageDrawable(fade);
        fade.startTransition(CROSS_FADE_MS);
    }
}
