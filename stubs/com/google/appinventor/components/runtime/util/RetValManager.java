// Plain stand-in for the channel that carries errors to the live-development blocks editor, a host
// not rebuilt here: it logs the text, no more.
package com.google.appinventor.components.runtime.util;

import android.util.Log;

public class RetValManager {
  public static void sendError(String error) {
    Log.e("RetValManager", String.valueOf(error));
  }
}
