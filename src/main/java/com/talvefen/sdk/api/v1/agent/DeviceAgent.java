package com.talvefen.sdk.api.v1.agent;

/**
 * The SDK's device agent. The tree names it only as the owner the device-upload listeners
 * (DeviceUploadResponseListener, DeviceUploadErrorListener) keep; nothing calls a member of it.
 */
public class DeviceAgent {
}
