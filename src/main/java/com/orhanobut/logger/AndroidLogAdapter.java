package com.orhanobut.logger;

import android.util.Log;

/**
 * This is used for saving log to standard android logcat.
 */
class AndroidLogAdapter implements LogAdapter {

  @Override
  public void w(String tag, String message) {
    Log.w(tag, message);
  }

  @Override
  public void i(String tag, String message) {
    Log.i(tag, message);
  }

  @Override
  public void e(String tag, String message) {
    Log.e(tag, message);
  }

  @Override
  public void v(String tag, String message) {
    Log.v(tag, message);
  }

  @Override
  public void wtf(String tag, String message) {
    // The "what a terrible failure" level, above error.
    Log.wtf(tag, message);
  }

  @Override
  public void d(String tag, String message) {
    Log.d(tag, message);
  }
}
