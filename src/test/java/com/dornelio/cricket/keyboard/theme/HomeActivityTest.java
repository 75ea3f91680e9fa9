/*
 * Robolectric tests that drive HomeActivity as the launcher starts it, with the LoopbackCatalogue
 * rule serving the top-bar JSON on loopback. Each test starts a fresh activity through start(),
 * waits on the activity's AsyncTask fields with LoopbackCatalogue.finish, then checks views,
 * dialogs and the intents the shadow records. Installing a PackageInfo through the shadow package
 * manager is what makes the keyboard app count as installed. The catalogue's asked list shows
 * which paths were requested at all.
 */
package com.dornelio.cricket.keyboard.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.dornelio.cricket.keyboard.theme.exit.ExitListActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest
{
	@Rule
	public LoopbackCatalogue catalogue = new LoopbackCatalogue();
	Context context = RuntimeEnvironment.getApplication();

	HomeActivity start()
	{
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Checks that the manifest's launcher entry is HomeActivity, so every test starts the same
		// screen a phone would open.
		assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
		// setup() drives the activity through create, start and resume until it is visible.
		return Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
	}

	void installKeyboardApp()
	{
		PackageInfo keyboard_app = new PackageInfo();
		keyboard_app.packageName = AppHelper.main_app_pakage;
		shadowOf(context.getPackageManager()).installPackage(keyboard_app);
	}

	@Test
	public void homeShowsButtonsInTheAppFontAndTheOpenButtonFollowsTheKeyboardApp()
	{
		HomeActivity home = start();
		Typeface font = Typeface.createFromAsset(context.getAssets(), AppHelper.font_path);
		assertEquals(font, home.btn_openapp.getTypeface());
		assertEquals(font, home.btn_more_themes.getTypeface());
		// With the keyboard app not installed, the open button carries the download background.
		assertEquals(R.drawable.button_download_app, shadowOf(home.btn_openapp.getBackground()).getCreatedFromResId());

		installKeyboardApp();
		// A second start(), after the install, must show the open background instead.
		assertEquals(R.drawable.button_open_app, shadowOf(start().btn_openapp.getBackground()).getCreatedFromResId());
	}

	@Test
	public void eachStartCopiesTheThemeAssetFoldersToExternalStorage() throws Exception
	{
		HomeActivity home = start();
		// The copy runs in the background, so the files are checked only after the task is done.
		LoopbackCatalogue.finish(home.copy_data_task);
		// The target is Android/data/<main_app_pakage>/AllTHEMEDATA/<app_name> under external
		// storage.
		File theme = new File(Environment.getExternalStorageDirectory(), "Android/data/" + AppHelper.main_app_pakage + "/AllTHEMEDATA/" + context.getString(R.string.app_name));
		for(String folder : new String[] {"Background", "Background_Thumb", "Keys"})
		{
			for(String file : context.getAssets().list(folder))
			{
				// Compares the asset stream's available() count with the copied file's length; a
				// missing file has length 0, so any non-empty asset that was not copied fails.
				assertEquals(folder + "/" + file, context.getAssets().open(folder + "/" + file).available(), new File(theme, folder + "/" + file).length());
			}
		}
	}

	@Test
	public void topBarShowsAnIconEachSideThatOpensItsStorePage() throws Exception
	{
		// The left list starts with this app's own package, so the icon must skip it: the entries
		// [own, "left.app"] lead to a click that opens rate_url + "left.app".
		catalogue.bodies.put("/left", catalogue.data(context.getPackageName(), "left.app"));
		catalogue.bodies.put("/right", catalogue.data("right.app"));
		HomeActivity home = start();
		LoopbackCatalogue.finish(home.get_top_left_app_task);
		LoopbackCatalogue.finish(home.get_top_right_app_task);
		assertTrue(home.img_top_left_app.isShown());
		assertTrue(home.img_top_right_app.isShown());

		home.rel_top_left_app.performClick();
		assertEquals(AppHelper.rate_url + "left.app", shadowOf(home).getNextStartedActivity().getDataString());
		home.rel_top_right_app.performClick();
		assertEquals(AppHelper.rate_url + "right.app", shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void topBarNeverShowsTheAppsOwnPackage() throws Exception
	{
		// With only the app's own package on each side, nothing is left to show and the whole bar
		// goes.
		catalogue.bodies.put("/left", catalogue.data(context.getPackageName()));
		catalogue.bodies.put("/right", catalogue.data(context.getPackageName()));
		HomeActivity home = start();
		LoopbackCatalogue.finish(home.get_top_left_app_task);
		LoopbackCatalogue.finish(home.get_top_right_app_task);
		assertEquals(View.GONE, home.rel_top_apps.getVisibility());
	}

	@Test
	public void failedOrUnparseableLeftAnswerHidesTheBarAndNeverAsksTheRight() throws Exception
	{
		catalogue.bodies.put("/right", catalogue.data("right.app"));
		// The first pass has no /left body, so the server answers 404 and RestClient keeps an
		// empty response. The second pass gets "{}", which has no data array.
		for(String left : new String[] {null, "{}"})
		{
			if(left != null)
			{
				catalogue.bodies.put("/left", left);
			}
			HomeActivity home = start();
			LoopbackCatalogue.finish(home.get_top_left_app_task);
			assertEquals(View.GONE, home.rel_top_apps.getVisibility());
			// The right task is only created after a usable left answer, so it stays null here.
			assertEquals(null, home.get_top_right_app_task);
		}
		// Neither pass ever requested the right URL.
		assertFalse(catalogue.asked.contains("/right"));
	}

	@Test
	public void offlineHidesTheBarAndAsksNothing()
	{
		// A null active network makes RatingClass.isOnline false.
		shadowOf((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		HomeActivity home = start();
		assertEquals(View.GONE, home.rel_top_apps.getVisibility());
		// Offline, no left task is even created.
		assertEquals(null, home.get_top_left_app_task);
	}

	@Test
	public void openAppStartsTheKeyboardAppOrAsksToOpenThePlayStore()
	{
		HomeActivity home = start();
		home.btn_openapp.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog's header carries AppHelper.main_app_name.
		assertEquals(AppHelper.main_app_name, ((TextView)dialog.findViewById(R.id.dialog_clear_txt_header)).getText().toString());
		dialog.findViewById(R.id.dialog_clear_btn_no).performClick();
		assertFalse(dialog.isShowing());
		// No only closes the dialog and starts nothing.
		assertEquals(null, shadowOf(home).getNextStartedActivity());

		home.btn_openapp.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_clear_btn_yes).performClick();
		// Yes opens rate_url + main_app_pakage.
		assertEquals(AppHelper.rate_url + AppHelper.main_app_pakage, shadowOf(home).getNextStartedActivity().getDataString());

		installKeyboardApp();
		home.btn_openapp.performClick();
		// Once installed, the button starts a component inside the keyboard app rather than
		// showing the dialog.
		assertEquals("com.dornelio.photo.keyboard/.setup.HomeActivity", shadowOf(home).getNextStartedActivity().getComponent().flattenToShortString());
	}

	@Test
	public void backOpensTheExitScreenWhereYesLeavesAndNoReturnsHome()
	{
		HomeActivity home = start();
		home.onBackPressed();
		// Back finishes home and starts ExitListActivity in its place.
		assertTrue(home.isFinishing());
		Intent exit = shadowOf(home).getNextStartedActivity();
		assertEquals(ExitListActivity.class.getName(), exit.getComponent().getClassName());

		// The exit intent is used twice, so each button is tried on a fresh screen.
		ExitListActivity leaving = Robolectric.buildActivity(ExitListActivity.class, exit).setup().get();
		leaving.findViewById(R.id.exit_btn_yes).performClick();
		assertTrue(leaving.isFinishing());
		// Yes leaves without starting any other screen.
		assertEquals(null, shadowOf(leaving).getNextStartedActivity());

		ExitListActivity staying = Robolectric.buildActivity(ExitListActivity.class, exit).setup().get();
		staying.findViewById(R.id.exit_btn_no).performClick();
		assertTrue(staying.isFinishing());
		assertEquals(HomeActivity.class.getName(), shadowOf(staying).getNextStartedActivity().getComponent().getClassName());
	}
}
