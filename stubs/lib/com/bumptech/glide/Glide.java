// Stand-in for Glide 3's entry point (Glide): with(fragment) gives the request manager.
package com.bumptech.glide;

import android.app.Activity;
import android.app.Fragment;

public class Glide {

    private Glide() {
    }

    /** Loads in the fragment's activity; the fragment must be attached. */
    public static RequestManager with(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
        }
        return new RequestManager(activity);
    }
}
