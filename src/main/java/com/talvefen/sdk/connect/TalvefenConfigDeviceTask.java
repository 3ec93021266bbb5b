package com.talvefen.sdk.connect;

import android.os.AsyncTask;

/**
 * A device network configuration run as an AsyncTask: params are the task's strings (SSIDs,
 * password, network id), progress values are step codes or results for the callback.
 */
public abstract class TalvefenConfigDeviceTask extends AsyncTask<String, String, Void> {

    /** Stops the task: cancels it, closes its sockets and releases its waiting background thread. */
    public abstract void finish();
}
