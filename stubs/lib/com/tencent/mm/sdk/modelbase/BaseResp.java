package com.tencent.mm.sdk.modelbase;

/**
 * Plain stand-in for the WeChat SDK's BaseResp (com.tencent.mm.sdk, WeChat cannot be reached):
 * a response delivered to IWXAPIEventHandler.onResp, with its result code (0 = success, negative =
 * failure or user cancel) and its kind.
 */
public abstract class BaseResp {

    public int errCode;

    public abstract int getType();
}
