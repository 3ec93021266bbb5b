package com.tencent.mm.sdk.openapi;

import android.content.Intent;

/**
 * Plain stand-in for the WeChat SDK's IWXAPI (com.tencent.mm.sdk, WeChat cannot be reached); see
 * WXAPIFactory for how handleIntent answers.
 */
public interface IWXAPI {

    /** Delivers the response carried by the intent to the handler; false if there is none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
