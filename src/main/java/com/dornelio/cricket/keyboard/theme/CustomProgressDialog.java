/*
 * Non-cancelable progress dialog: show(String) sets the message, then shows it, and
 * dismiss(String) closes it only while it is showing.
 */
package com.dornelio.cricket.keyboard.theme;

import android.app.ProgressDialog;
import android.content.Context;

public class CustomProgressDialog extends ProgressDialog
{
	public CustomProgressDialog(Context context)
	{
		super(context);
		setCancelable(false);
	}

	public void show(String message)
	{
		setMessage(message);
		show();
	}

	public void dismiss(String message)
	{
		if(isShowing())
		{
			dismiss();
		}
	}
}
