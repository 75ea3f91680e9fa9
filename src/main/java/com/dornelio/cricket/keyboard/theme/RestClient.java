package com.dornelio.cricket.keyboard.theme;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RestClient
{
	String TAG = "RestClient ::";

	String url;
	// Stays empty when the request fails, so the callers' JSON parse fails and they send 99.
	String response = "";

	public RestClient(String url)
	{
		this.url = url;
	}

	/**
	 * 0 is GET, the only method the callers use. A failed connection or an error status is only
	 * logged.
	 */
	public void execute(int method)
	{
		try
		{
			HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) != -1)
			{
				out.write(buffer, 0, read);
			}
			in.close();
			connection.disconnect();
			response = out.toString("UTF-8");
		}
		catch(Exception e)
		{
			Log.e(TAG, url + " : " + e);
		}
	}

	public String getResponse()
	{
		return response;
	}
}
