// Stand-in for a class of Google's ads SDK, which no registry here serves: just the members the
// app calls, and no ad network behind them, so no ad ever loads.
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdLoaded()
	{
	}

	public void onAdFailedToLoad(int errorCode)
	{
	}

	public void onAdClosed()
	{
	}
}
