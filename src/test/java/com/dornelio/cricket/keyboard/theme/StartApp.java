/*
 * Launches the activity that the manifest marks as launcher, runs the main looper for about five
 * seconds so that background tasks can post their results, then walks the decor view printing what
 * is visible and draws it into a bitmap saved as PNG. The three AppHelper URLs are rewritten
 * first, so every catalogue request goes to the given host. GraphicsMode NATIVE makes the drawing
 * produce real pixels.
 */
package com.dornelio.cricket.keyboard.theme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start, not a test: launches the app under Robolectric the way a phone's launcher
 * does, with AppHelper's URLs pointed at the catalogue given as -Dcatalogue, then prints what the
 * screen shows and saves a picture of it to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		// -Dcatalogue must be set: String.replace throws NullPointerException when the replacement
		// is null.
		String catalogue = System.getProperty("catalogue");
		AppHelper.home_top_left_url = AppHelper.home_top_left_url.replace("http://apps.example", catalogue);
		AppHelper.home_top_right_url = AppHelper.home_top_right_url.replace("http://apps.example", catalogue);
		AppHelper.all_theme_list_url = AppHelper.all_theme_list_url.replace("http://apps.example", catalogue);

		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class name comes from the launch intent, so this follows the manifest without naming
		// an activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// 50 rounds of idling plus a 100 ms sleep give about five seconds for answers to arrive
		// and be handled on the main thread.
		for(int i = 0; i < 50; i++)
		{
			ShadowLooper.idleMainLooper();
			Thread.sleep(100);
		}

		View root = activity.getWindow().getDecorView();
		System.out.println("Screen: " + launcher.getName());
		print(root);
		// The bitmap is sized to the decor view as it was laid out by setup().
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		// The relative path is resolved against the working directory, and the target folder must
		// already exist.
		try (FileOutputStream out = new FileOutputStream("target/home.png"))
		{
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/home.png");
	}

	private static void print(View view)
	{
		// A hidden view and its whole subtree are skipped.
		if(!view.isShown())
		{
			return;
		}
		// Views without a positive id, such as NO_ID (-1), print an empty name.
		String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
		// Buttons are TextViews too: one with text prints the text, and one without text but with
		// a background prints that background's resource name.
		if(view instanceof TextView && ((TextView)view).getText().length() > 0)
		{
			System.out.println("  " + name + ": \"" + ((TextView)view).getText() + "\"");
		}
		else if(view instanceof TextView && view.getBackground() != null)
		{
			// The shadow reports which drawable resource the background was built from.
			int background = Shadows.shadowOf(view.getBackground()).getCreatedFromResId();
			System.out.println("  " + name + ": background " + view.getResources().getResourceEntryName(background));
		}
		else if(view instanceof ImageView)
		{
			System.out.println("  " + name + ": icon shown");
		}
		// Children are visited in order, depth first.
		if(view instanceof ViewGroup)
		{
			for(int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
			{
				print(((ViewGroup)view).getChildAt(i));
			}
		}
	}
}
