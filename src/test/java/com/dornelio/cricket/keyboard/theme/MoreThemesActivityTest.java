/*
 * Robolectric tests of MoreThemesActivity against LoopbackCatalogue's /themes answer. start()
 * builds the activity and waits for get_all_themes_task, so that the list answer has arrived.
 * firstCell idles the main looper before it reads the grid's first cell. The cases cover the
 * progress dialog, the grid filling in, failed and empty answers, what a cell click offers, the
 * fallback from the market link to the web page, and what back does with and without a loaded
 * interstitial.
 */
package com.dornelio.cricket.keyboard.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MoreThemesActivityTest
{
	@Rule
	public LoopbackCatalogue catalogue = new LoopbackCatalogue();
	Context context = RuntimeEnvironment.getApplication();

	MoreThemesActivity start(Intent intent) throws Exception
	{
		MoreThemesActivity themes = Robolectric.buildActivity(MoreThemesActivity.class, intent).setup().get();
		LoopbackCatalogue.finish(themes.get_all_themes_task);
		return themes;
	}

	String message(Dialog dialog)
	{
		return ((TextView)dialog.findViewById(R.id.dialog_clear_txt_message)).getText().toString();
	}

	@Test
	public void moreThemesOpensTheCatalogueAndFillsTheGridAfterTheProgressDialog() throws Exception
	{
		catalogue.bodies.put("/themes", catalogue.data("one.theme", "two.theme"));
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.btn_more_themes.performClick();
		MoreThemesActivity themes = start(shadowOf(home).getNextStartedActivity());

		// The first dialog shown is the progress dialog, and it is already closed once the task
		// finishes.
		Dialog progress = ShadowDialog.getShownDialogs().get(0);
		assertTrue(progress instanceof CustomProgressDialog);
		assertFalse(progress.isShowing());
		// The grid's cells are counted only after one more idle of the main looper.
		ShadowLooper.idleMainLooper();
		assertEquals(2, themes.grid_themes.getChildCount());
		TextView name = (TextView)themes.grid_themes.getChildAt(1).findViewById(R.id.theme_row_txt_name);
		// Two entries give two cells, and the second cell's name is "App two.theme" as built by
		// data().
		assertEquals("App two.theme", name.getText().toString());
		assertEquals(View.GONE, themes.txt_no_data.getVisibility());
	}

	@Test
	public void failedAnswerClosesTheProgressDialogAndShowsNoGrid() throws Exception
	{
		// With no /themes body, the 404 leaves RestClient's response empty.
		MoreThemesActivity themes = start(null);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(null, themes.grid_themes.getAdapter());
		// The no-data label stays hidden on a failed answer; only an empty data array shows it.
		assertEquals(View.GONE, themes.txt_no_data.getVisibility());
	}

	@Test
	public void emptyDataShowsTheNoDataLabel() throws Exception
	{
		catalogue.bodies.put("/themes", catalogue.data());
		// data() with no packages gives {"data":[]}.
		assertEquals(View.VISIBLE, start(null).txt_no_data.getVisibility());
	}

	View firstCell(MoreThemesActivity themes)
	{
		ShadowLooper.idleMainLooper();
		return themes.grid_themes.getChildAt(0).findViewById(R.id.theme_row_main_layout);
	}

	@Test
	public void themeCellAsksToOpenThePlayStoreOrSaysTheAppIsInstalled() throws Exception
	{
		catalogue.bodies.put("/themes", catalogue.data("one.theme"));
		MoreThemesActivity themes = start(null);
		firstCell(themes).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The message uses the entry's app name, which data() builds as "App " + package.
		assertEquals("Are you sure you want to open App one.theme in Play Store?", message(dialog));
		dialog.findViewById(R.id.dialog_clear_btn_no).performClick();
		assertFalse(dialog.isShowing());
		firstCell(themes).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_clear_btn_yes).performClick();
		// Yes opens the market link for the cell's package.
		assertEquals("market://details?id=one.theme", shadowOf(themes).getNextStartedActivity().getDataString());

		PackageInfo installed = new PackageInfo();
		installed.packageName = "one.theme";
		shadowOf(context.getPackageManager()).installPackage(installed);
		firstCell(themes).performClick();
		dialog = ShadowDialog.getLatestDialog();
		assertEquals("App one.theme already installed.", message(dialog));
		// Once the package is installed, the dialog hides No and turns Yes into an Ok that only
		// closes it.
		assertEquals(View.GONE, dialog.findViewById(R.id.dialog_clear_btn_no).getVisibility());
		TextView ok = (TextView)dialog.findViewById(R.id.dialog_clear_btn_yes);
		assertEquals("Ok", ok.getText().toString());
		ok.performClick();
		assertFalse(dialog.isShowing());
		// Ok starts no activity.
		assertEquals(null, shadowOf(themes).getNextStartedActivity());
	}

	@Test
	public void marketLinkFallsBackToTheWebPageWhenNoStoreAppTakesIt() throws Exception
	{
		catalogue.bodies.put("/themes", catalogue.data("one.theme"));
		MoreThemesActivity themes = start(null);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=one.theme"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "browser.Browser";
		// Only the web URL gets a resolving activity, and the market link gets none.
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(web, browser);
		// With checkActivities(true), starting an intent that nothing resolves throws
		// ActivityNotFoundException, which pushes the activity onto the web link.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

		firstCell(themes).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_clear_btn_yes).performClick();
		assertEquals(web.getData(), shadowOf(themes).getNextStartedActivity().getData());
	}

	@Test
	public void bannerShowsAndBackClosesAtOnceOrShowsALoadedInterstitial() throws Exception
	{
		MoreThemesActivity themes = start(null);
		// The layout's banner is an AdView.
		assertTrue(themes.findViewById(R.id.banner_ad) instanceof AdView);
		themes.onBackPressed();
		// With no loaded interstitial, back finishes the activity at once.
		assertTrue(themes.isFinishing());

		// A one-element array lets the anonymous subclass record the call from inside.
		final boolean[] shown = {false};
		MoreThemesActivity with_ad = start(null);
		// Swaps in an interstitial that reports itself loaded and only records show().
		with_ad.admob_interstitial = new InterstitialAd(with_ad)
		{
			@Override
			public boolean isLoaded()
			{
				return true;
			}

			@Override
			public void show()
			{
				shown[0] = true;
			}
		};
		with_ad.onBackPressed();
		// With a loaded interstitial, back shows the ad.
		assertTrue(shown[0]);
	}
}
