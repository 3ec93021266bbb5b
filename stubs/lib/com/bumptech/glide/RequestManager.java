// Stand-in for Glide 3's request manager (RequestManager): load(resId) starts a request builder for
// a drawable resource.
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {

    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public DrawableTypeRequest<Integer> load(Integer resId) {
        return new DrawableTypeRequest<Integer>(context, resId);
    }
}
