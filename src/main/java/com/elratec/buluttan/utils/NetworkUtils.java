/*
 * Two static checks on the default network; they differ only in whether a connection that is still
 * being set up counts.
 */
package com.elratec.buluttan.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity checks on the active network (needs ACCESS_NETWORK_STATE).
 */
public final class NetworkUtils {

  /**
   * True when there is an active network that is connected.
   */
  public static boolean isNetworkAvailable(Context context) {
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // getSystemService can return null, and that case is treated as offline.
    if (connectivityManager == null) {
      return false;
    }
    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
    return activeNetwork != null && activeNetwork.isConnected();
  }

  /**
   * True when the active network is connected or about to be.
   */
  public static boolean isOnline(Context context) {
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connectivityManager == null) {
      return false;
    }
    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
    // Unlike isNetworkAvailable, this returns true for a network that is still connecting, so a
    // request made right after may still fail.
    return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
  }
}
