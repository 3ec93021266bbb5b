// Stand-in for Glide's entry point and request manager (obfuscated as h_2): a(fragment) = with(fragment),
// and a(resId) = load(resId), which starts a request builder for a drawable resource.
package com.bumptech.glide;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

public class h_2 {

    private final Context context;

    private h_2(Context context) {
        this.context = context;
    }

    /** with(fragment): loads in the fragment's activity; the fragment must be attached. */
    public static h_2 a(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
        }
        return new h_2(activity);
    }

    /** load(resId). */
    public d_2 a(int resId) {
        return new d_2(context, resId);
    }
}
