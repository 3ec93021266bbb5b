package com.orhanobut.logger;

import android.util.Log;

/**
 * This is used for saving log to standard android logcat.
 */
class AndroidLogAdapter implements LogAdapter {

  @Override
  public void a(String tag, String message) {
    // Routes method a to warning level; these short names map to levels only by this adapter, so
    // another LogAdapter may pair them differently.
    Log.w(tag, message);
  }

  @Override
  public void b(String tag, String message) {
    Log.i(tag, message);
  }

  @Override
  public void c(String tag, String message) {
    Log.e(tag, message);
  }

  @Override
  public void d(String tag, String message) {
    Log.v(tag, message);
  }

  @Override
  public void e(String tag, String message) {
    // Method e goes to Log.wtf, the "what a terrible failure" level, above error.
    Log.wtf(tag, message);
  }

  @Override
  public void f(String tag, String message) {
    Log.d(tag, message);
  }
}
