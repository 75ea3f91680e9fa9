/*
 * Static helpers: isOnline reports whether the active network is connected, and GoToApp hands a
 * URL to whichever activity handles an ACTION_VIEW intent for it.
 */
package com.dornelio.cricket.keyboard.theme;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class RatingClass
{
	public static boolean isOnline(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network_info = cm.getActiveNetworkInfo();
		// No active network gives null, which counts as offline.
		return network_info != null && network_info.isConnected();
	}

	public static void GoToApp(Context context, String url)
	{
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
