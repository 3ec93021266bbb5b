// Stand-in for Glide 3's request builder for a drawable resource (DrawableTypeRequest): dontAnimate()
// and into(imageView), which puts the drawable on the view, cross-fading from the view's previous
// image unless dontAnimate was asked for.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

public class DrawableTypeRequest<ModelType> {

    private static final int CROSS_FADE_MS = 300;

    private final Context context;
    private final int resId;
    private boolean animate = true;

    DrawableTypeRequest(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    /** The image is shown at once, without the cross-fade. */
    public DrawableTypeRequest<ModelType> dontAnimate() {
        animate = false;
        return this;
    }

    public void into(ImageView view) {
        // Decodes on the calling thread; Glide loads in the background and sets it later.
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
