package com.tencent.mm.sdk.modelbase;

/**
 * Plain stand-in for the WeChat SDK's BaseReq (com.tencent.mm.sdk, WeChat cannot be reached):
 * only the type IWXAPIEventHandler.onReq names. The stand-in never sends requests to the app.
 */
public abstract class BaseReq {
}
