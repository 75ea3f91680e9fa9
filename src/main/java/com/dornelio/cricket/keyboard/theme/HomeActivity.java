/*
 * Runs a theme's home screen. On creation it copies the bundled Background, Background_Thumb and
 * Keys asset folders to external storage under the companion keyboard app's data folder, and sets
 * up buttons that open that app (or offer its store page) and the more-themes screen. When online
 * it fetches a promoted-app list for the top-left slot on a background task, which posts message 1
 * to data_handler; the handler shows a random entry and only then starts the top-right fetch,
 * whose result comes back as message 2. The worker threads fill the two shared lists, and the
 * handler reads them on the main thread.
 */
package com.dornelio.cricket.keyboard.theme;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornelio.cricket.keyboard.theme.classes.HomeTopLeftAppClass;
import com.dornelio.cricket.keyboard.theme.classes.HomeTopRightAppClass;
import com.dornelio.cricket.keyboard.theme.exit.ExitListActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeActivity extends Activity
{
	String TAG = "HomeActivity ::";

	// ------------- HOME TOP MENU BAR
	RelativeLayout rel_top_apps;
	RelativeLayout rel_top_left_app;
	RelativeLayout rel_top_right_app;
	ImageView img_top_left_app;
	ImageView img_top_right_app;
	HomeTopLeftAppClass top_left_app_data;
	HomeTopRightAppClass top_right_app_data;
	TextView txt_top_left_app;
	TextView txt_top_right_app;
	String top_left_app_name;
	String top_left_app_pakage;
	String top_left_app_pakage_name;
	String top_left_app_icon_url;
	String top_right_app_name;
	String top_right_app_pakage;
	String top_right_app_pakage_name;
	String top_right_app_icon_url;
	// ------------- ARRAY APP TOP LIST
	ArrayList<HomeTopLeftAppClass> array_top_left_app = new ArrayList<HomeTopLeftAppClass>();
	ArrayList<HomeTopRightAppClass> array_top_right_app = new ArrayList<HomeTopRightAppClass>();

	// ------------------ IMAGE LOADER OBJECT
	protected ImageLoader image_loader = ImageLoader.getInstance();
	DisplayImageOptions image_loader_options;

	/**
	 * Created on the activity's thread, so it handles messages on the main thread and may touch
	 * views. what 1 follows the left fetch and what 2 follows the right one. The what 99 sent for
	 * an unusable response falls to default and does nothing, so a failed left fetch also means
	 * the right fetch is never started.
	 */
	private Handler data_handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			int min, max;
			switch(msg.what)
			{
				case 1:

					if(array_top_left_app.size() > 0)
					{
						rel_top_apps.setVisibility(View.VISIBLE);
						min = 0;
						max = array_top_left_app.size() - 1;
						Random random = new Random();
						// The size check above keeps nextInt from receiving 0, which it rejects.
						// For example, with 3 entries max is 2, and nextInt(3) + 0 gives index 0,
						// 1 or 2.
						int random_no = random.nextInt(max - min + 1) + min;

						Log.e("Random No ::", String.valueOf(random_no));

						top_left_app_name = array_top_left_app.get(random_no).app_name.trim();
						top_left_app_pakage = array_top_left_app.get(random_no).app_pakage_name.trim();
						top_left_app_icon_url = array_top_left_app.get(random_no).app_icon_url.trim();

						// An entry with an empty icon URL hides the left slot, although its name
						// and package are still stored.
						if(top_left_app_icon_url.length() > 0)
						{
							rel_top_left_app.setVisibility(View.VISIBLE);
							img_top_left_app.setVisibility(View.VISIBLE);
							image_loader.displayImage(top_left_app_icon_url, img_top_left_app, image_loader_options);
						}
						else
						{
							rel_top_left_app.setVisibility(View.GONE);
							img_top_left_app.setVisibility(View.GONE);
						}

					}
					else
					{
						rel_top_left_app.setVisibility(View.GONE);
						img_top_left_app.setVisibility(View.GONE);
					}

					// The right fetch is started only from here, so the right slot stays hidden if
					// the left fetch fails or was never run because the device was offline.
					if(RatingClass.isOnline(HomeActivity.this))
					{
						get_top_right_app_task = new GetTopAppRightTask();
						get_top_right_app_task.execute();
					}
					else
					{
						rel_top_right_app.setVisibility(View.GONE);
						img_top_right_app.setVisibility(View.GONE);
					}

					break;

				case 2:

					if(array_top_right_app.size() > 0)
					{
						rel_top_apps.setVisibility(View.VISIBLE);

						min = 0;
						max = array_top_right_app.size() - 1;
						Random random = new Random();
						int random_no = random.nextInt(max - min + 1) + min;

						Log.e("Random No ::", String.valueOf(random_no));

						// Same random pick as case 1, over the right-hand list.
						top_right_app_name = array_top_right_app.get(random_no).app_name.trim();
						top_right_app_pakage = array_top_right_app.get(random_no).app_pakage_name.trim();
						top_right_app_icon_url = array_top_right_app.get(random_no).app_icon_url.trim();

						if(top_right_app_icon_url.length() > 0)
						{
							rel_top_right_app.setVisibility(View.VISIBLE);
							img_top_right_app.setVisibility(View.VISIBLE);
							image_loader.displayImage(top_right_app_icon_url, img_top_right_app, image_loader_options);
						}
						else
						{
							rel_top_right_app.setVisibility(View.GONE);
							img_top_right_app.setVisibility(View.GONE);
						}

					}
					else
					{
						rel_top_right_app.setVisibility(View.GONE);
						img_top_right_app.setVisibility(View.GONE);
					}

					break;
				default:
					break;
			}
		}
	};

	String Main_Path;
	String TARGET_BASE_PATH;

	Button btn_openapp;
	Button btn_more_themes;

	boolean check_pkg;

	// *************CONFORM DIALOG ****************
	Dialog ad_conform_dialog;
	TextView txt_ad_header;
	TextView txt_ad_message;
	Button btn_ad_yes;
	Button btn_ad_no;
	String ad_header;
	String ad_message;

	CopyDataTask copy_data_task;
	Typeface font_type;

	GetTopAppLeftTask get_top_left_app_task;
	GetTopAppRightTask get_top_right_app_task;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A window feature has to be requested before setContentView, which setview calls next.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setview();
	}

	private void setview()
	{
		setContentView(R.layout.activity_home);

		font_type = Typeface.createFromAsset(getAssets(), AppHelper.font_path);
		
		// The shared ImageLoader is initialized before any displayImage call in data_handler. The
		// options show the same placeholder while loading, for an empty URL and on failure, cache
		// in memory and on disk, and decode as RGB_565 to use two bytes per pixel.
		image_loader.init(ImageLoaderConfiguration.createDefault(this));
		image_loader_options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.exit_sample_loading).showImageForEmptyUri(R.drawable.exit_sample_loading).showImageOnFail(R.drawable.exit_sample_loading).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		// SetUpTopBar has to run before the online check below, because the offline branch and
		// data_handler both use the views it looks up.
		SetUpTopBar();
		btn_openapp = findViewById(R.id.btn_openapp);
		btn_more_themes = findViewById(R.id.btn_morethemes);
		
		btn_openapp.setTypeface(font_type);
		btn_more_themes.setTypeface(font_type);
		
		if(RatingClass.isOnline(this))
		{
			get_top_left_app_task = new GetTopAppLeftTask();
			get_top_left_app_task.execute();
		}
		else
		{
			rel_top_left_app.setVisibility(View.GONE);
			img_top_left_app.setVisibility(View.GONE);
		}

		// Chooses the button artwork from whether the companion package is installed when the
		// screen is built. OpenApp checks again on each click, so an app installed later is still
		// launched.
		check_pkg = isPackageExisted(AppHelper.main_app_pakage);
		if(check_pkg)
		{
			btn_openapp.setBackgroundResource(R.drawable.button_open_app);
		}
		else
		{
			btn_openapp.setBackgroundResource(R.drawable.button_download_app);
		}

		// Example: <external storage>/Android/data/com.dornelio.photo.keyboard/AllTHEMEDATA/.
		// The next line adds a subfolder named by this theme's app_name string.
		Main_Path = Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + AppHelper.main_app_pakage + File.separator + "AllTHEMEDATA" + File.separator;
		TARGET_BASE_PATH = Main_Path + getApplicationContext().getString(R.string.app_name) + File.separator;

		// The copy runs on a background thread each time the screen is created. FileOutputStream
		// truncates existing files, so earlier copies are overwritten.
		copy_data_task = new CopyDataTask();
		copy_data_task.execute();

		btn_openapp.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Animation objAnimation = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.viewpush);
				v.startAnimation(objAnimation);
				OpenApp();
			}
		});
		btn_more_themes.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Animation objAnimation = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.viewpush);
				v.startAnimation(objAnimation);
				MoreThemes();
			}
		});
	}

	/**
	 * When the companion app is installed, launches its main screen through an explicit component.
	 * An exception from the launch, such as an unknown activity, is caught and only printed. When
	 * it isn't installed, asks before sending the user to its store page.
	 */
	protected void OpenApp()
	{
		check_pkg = isPackageExisted(AppHelper.main_app_pakage);
		if(check_pkg)
		{

			String SettingsPage = AppHelper.main_app_pakage + AppHelper.main_app_main_screen_name;
			try
			{
				Intent intent = new Intent(Intent.ACTION_MAIN);
				// Example: "com.dornelio.photo.keyboard/.setup.HomeActivity" resolves to the
				// class com.dornelio.photo.keyboard.setup.HomeActivity inside that package.
				intent.setComponent(ComponentName.unflattenFromString(SettingsPage));
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				startActivity(intent);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			GotoAppStoreDialog(AppHelper.main_app_name, AppHelper.main_app_pakage);
		}
	}

	// Copy an assets folder recursively (names with a dot are treated as files)

	private static boolean copyAssetFolder(AssetManager assetManager, String fromAssetPath, String toPath)
	{
		try
		{
			String[] files = assetManager.list(fromAssetPath);
			boolean res = true;

			// mkdirs also creates every missing parent directory, so toPath can sit deep under
			// storage folders that don't exist yet. Its result isn't checked, and a failure only
			// shows when a file copy fails to open its target.
			new File(toPath).mkdirs();

			for (String file : files)
				if(file.contains("."))
				{
					// A boolean &= evaluates both sides, so the remaining entries are still copied
					// after a failure, and res stays false from then on.
					res &= copyAsset(assetManager, fromAssetPath + "/" + file, toPath + "/" + file);
				}
				else
				{
					res &= copyAssetFolder(assetManager, fromAssetPath + "/" + file, toPath + "/" + file);

				}
			return res;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Copies one asset file to toPath. Returns true after a full copy and false after printing any
	 * open, create or write exception.
	 */
	private static boolean copyAsset(AssetManager assetManager, String fromAssetPath, String toPath)
	{
		// Both streams are closed whether the copy succeeds or fails.
		try (InputStream in = assetManager.open(fromAssetPath))
		{
			// Creates an empty file if none exists. The FileOutputStream that follows would also
			// create it, and it truncates an existing file.
			new File(toPath).createNewFile();
			try (OutputStream out = new FileOutputStream(toPath))
			{
				copyFile(in, out);
				out.flush();
			}
			return true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * Reads in 1024-byte chunks until read returns -1. Only the count actually read is written, so
	 * a 2300-byte file goes out as 1024, 1024 and then 252 bytes. Neither stream is closed here;
	 * the caller owns both.
	 */
	private static void copyFile(InputStream in, OutputStream out) throws IOException
	{
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1)
		{
			out.write(buffer, 0, read);
		}
	}

	/**
	 * TARGET_BASE_PATH must be set before execute, as setview does. The results of the copies are
	 * discarded and the pre and post hooks are empty, so the screen gets no signal when copying
	 * ends or fails.
	 */
	public class CopyDataTask extends AsyncTask<String, Void, String>
	{

		@Override
		protected void onPreExecute()
		{
		}

		@Override
		public String doInBackground(String... args)
		{
			try
			{

				// copyAssetFolder catches its own exceptions, so a failure in one folder doesn't
				// stop the next two.
				copyAssetFolder(getAssets(), "Background", TARGET_BASE_PATH + "Background");
				copyAssetFolder(getAssets(), "Background_Thumb", TARGET_BASE_PATH + "Background_Thumb");
				copyAssetFolder(getAssets(), "Keys", TARGET_BASE_PATH + "Keys");
			}
			catch(Exception e)
			{

				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result)
		{
		}
	}

	/**
	 * Starts MoreThemesActivity with a slide-in from the right. This activity isn't finished, so
	 * Back returns to it.
	 */
	protected void MoreThemes()
	{
		Intent i = new Intent(this, MoreThemesActivity.class);
		startActivity(i);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	/**
	 * Builds a new dialog on every call and stores it in ad_conform_dialog, which both listeners
	 * dismiss. Yes opens rate_url plus the trimmed package through RatingClass.GoToApp, then
	 * closes the dialog; No only closes it. pakageName is final because the anonymous listener
	 * captures it.
	 */
	public void GotoAppStoreDialog(String appName, final String pakageName)
	{
		ad_conform_dialog = new Dialog(this, R.style.TransparentBackground);
		ad_conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ad_conform_dialog.setContentView(R.layout.dialog_conform_playstore);

		btn_ad_yes = ad_conform_dialog.findViewById(R.id.dialog_clear_btn_yes);
		btn_ad_no = ad_conform_dialog.findViewById(R.id.dialog_clear_btn_no);

		txt_ad_header = ad_conform_dialog.findViewById(R.id.dialog_clear_txt_header);
		txt_ad_message = ad_conform_dialog.findViewById(R.id.dialog_clear_txt_message);

		btn_ad_yes.setTypeface(font_type);
		btn_ad_no.setTypeface(font_type);

		txt_ad_header.setTypeface(font_type);
		txt_ad_message.setTypeface(font_type);

		ad_header = appName;
		ad_message = "Are you sure you want to open " + appName + " in Play Store?";

		txt_ad_header.setText(ad_header);
		txt_ad_message.setText(ad_message);

		btn_ad_yes.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				String appUrl = AppHelper.rate_url + pakageName.trim();
				RatingClass.GoToApp(HomeActivity.this, appUrl);

				ad_conform_dialog.dismiss();
			}
		});
		btn_ad_no.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ad_conform_dialog.dismiss();
			}
		});

		ad_conform_dialog.show();
	}

	/**
	 * Returns true when PackageManager returns info for the package and false on
	 * NameNotFoundException. The GET_META_DATA flag only widens what is fetched and plays no part
	 * in the result.
	 */
	public boolean isPackageExisted(String targetPackage)
	{
		PackageManager pm = getPackageManager();
		try
		{
			pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
		}
		catch(PackageManager.NameNotFoundException e)
		{
			return false;
		}
		return true;
	}

	/**
	 * Looks up the top-bar views and hides the bar and both slots until data_handler reveals them.
	 * It starts a pulsing animation on each icon and sets each slot to open the store page of the
	 * app chosen for it.
	 */
	private void SetUpTopBar()
	{
		rel_top_apps = findViewById(R.id.home_topapps_layout);
		rel_top_apps.setVisibility(View.GONE);

		// Top Left App Layout Initilization
		rel_top_left_app = findViewById(R.id.home_top_left_app_layout);
		img_top_left_app = findViewById(R.id.home_top_left_img_appicon);

		// Top Right App Layout Initilization
		rel_top_right_app = findViewById(R.id.home_top_right_app_layout);
		img_top_right_app = findViewById(R.id.home_top_right_img_appicon);

		rel_top_left_app.setVisibility(View.GONE);
		img_top_left_app.setVisibility(View.GONE);

		// Scales from 100% to 90% around the view's centre over 600 ms, then back again. REVERSE
		// with INFINITE repeats makes the pulse continue for as long as the view exists.
		ScaleAnimation img_anim_left = new ScaleAnimation(1.00f, 0.90f, 1.00f, 0.90f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		img_top_left_app.startAnimation(img_anim_left);
		img_anim_left.setDuration(600);
		img_anim_left.setInterpolator(new LinearInterpolator());
		img_anim_left.setRepeatCount(Animation.INFINITE);
		img_anim_left.setRepeatMode(Animation.REVERSE);

		rel_top_right_app.setVisibility(View.GONE);
		img_top_right_app.setVisibility(View.GONE);

		ScaleAnimation img_anim_right = new ScaleAnimation(1.00f, 0.90f, 1.00f, 0.90f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		img_top_right_app.startAnimation(img_anim_right);
		img_anim_right.setDuration(600);
		img_anim_right.setInterpolator(new LinearInterpolator());
		img_anim_right.setRepeatCount(Animation.INFINITE);
		img_anim_right.setRepeatMode(Animation.REVERSE);

		rel_top_left_app.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The slot is visible only after data_handler case 1 has set this package, so a
				// click finds it assigned. An empty value, from an entry with no package_name,
				// makes the click do nothing.
				if(top_left_app_pakage.length() > 0)
				{
					String app_link = AppHelper.rate_url + top_left_app_pakage.trim();
					RatingClass.GoToApp(HomeActivity.this, app_link);
				}
			}
		});

		rel_top_right_app.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(top_right_app_pakage.length() > 0)
				{
					String app_link = AppHelper.rate_url + top_right_app_pakage.trim();
					RatingClass.GoToApp(HomeActivity.this, app_link);
				}
			}
		});
	}

	/**
	 * Fetches the left-slot list on a background thread and reports to data_handler. onPreExecute
	 * records this app's own package on the main thread so the loop can leave it out.
	 */
	public class GetTopAppLeftTask extends AsyncTask<String, Void, String>
	{
		@Override
		protected void onPreExecute()
		{
			top_left_app_pakage_name = getApplicationContext().getPackageName().trim();
		}

		@Override
		public String doInBackground(String... args)
		{
			try
			{
				// Clearing first makes a repeated run replace the list instead of adding to it.
				array_top_left_app.clear();
				RestClient client = new RestClient(AppHelper.home_top_left_url);
				client.execute(0);

				String responseString = client.getResponse();
				Log.e(TAG, responseString);

				JSONObject jsonResultObj = null;
				try
				{
					jsonResultObj = new JSONObject(responseString);
				}
				catch(Exception e)
				{
					Log.e("JSON", e.toString());
				}
				// A response that isn't a JSON object, or has no data array, sends what 99, which
				// data_handler ignores. The top bar then stays hidden and the right fetch never
				// starts.
				if(jsonResultObj == null)
				{
					data_handler.sendMessage(data_handler.obtainMessage(99));
					return null;
				}
				JSONArray jsonResultArr = jsonResultObj.optJSONArray("data");
				if(jsonResultArr == null)
				{
					data_handler.sendMessage(data_handler.obtainMessage(99));
					return null;
				}

				// Expects data to hold objects with app_name, package_name and app_icon; optString
				// turns a missing key into an empty string. An entry whose package equals this
				// app's is dropped, so 3 entries that include this app leave 2 in the list.
				for(int i = 0; i < jsonResultArr.length(); i++)
				{
					JSONObject jsonObj = jsonResultArr.optJSONObject(i);
					top_left_app_data = new HomeTopLeftAppClass();

					String app_name = jsonObj.optString("app_name");
					String pakage_name = jsonObj.optString("package_name");
					String icon_url = jsonObj.optString("app_icon");

					if(!top_left_app_pakage_name.equals(pakage_name))
					{
						top_left_app_data.app_name = app_name;
						top_left_app_data.app_pakage_name = pakage_name;
						top_left_app_data.app_icon_url = icon_url;
						array_top_left_app.add(top_left_app_data);
					}

				}
				// Sent only after the loop has finished, so the handler picks from the complete
				// list.
				data_handler.sendMessage(data_handler.obtainMessage(1));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result)
		{
		}
	}

	/**
	 * Does the same work as GetTopAppLeftTask for the right slot: it reads home_top_right_url,
	 * fills array_top_right_app and posts what 2. It is started only from data_handler case 1.
	 */
	public class GetTopAppRightTask extends AsyncTask<String, Void, String>
	{
		@Override
		protected void onPreExecute()
		{
			top_right_app_pakage_name = getApplicationContext().getPackageName().trim();
		}

		@Override
		public String doInBackground(String... args)
		{
			try
			{
				array_top_right_app.clear();
				RestClient client = new RestClient(AppHelper.home_top_right_url);
				client.execute(0);

				String responseString = client.getResponse();
				Log.e(TAG, responseString);

				JSONObject jsonResultObj = null;
				try
				{
					jsonResultObj = new JSONObject(responseString);
				}
				catch(Exception e)
				{
					Log.e("JSON", e.toString());
				}
				if(jsonResultObj == null)
				{
					data_handler.sendMessage(data_handler.obtainMessage(99));
					return null;
				}
				JSONArray jsonResultArr = jsonResultObj.optJSONArray("data");
				if(jsonResultArr == null)
				{
					data_handler.sendMessage(data_handler.obtainMessage(99));
					return null;
				}

				for(int i = 0; i < jsonResultArr.length(); i++)
				{
					JSONObject jsonObj = jsonResultArr.optJSONObject(i);
					top_right_app_data = new HomeTopRightAppClass();

					String app_name = jsonObj.optString("app_name");
					String pakage_name = jsonObj.optString("package_name");
					String icon_url = jsonObj.optString("app_icon");

					if(!top_right_app_pakage_name.equals(pakage_name))
					{
						top_right_app_data.app_name = app_name;
						top_right_app_data.app_pakage_name = pakage_name;
						top_right_app_data.app_icon_url = icon_url;
						array_top_right_app.add(top_right_app_data);
					}

				}
				// what 2 makes data_handler show a random right-slot entry, the last step of the
				// top-bar chain.
				data_handler.sendMessage(data_handler.obtainMessage(2));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result)
		{
		}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		ExitScreen();
	}

	/**
	 * Starts ExitListActivity and finishes this screen, using a slide-in from the left. It runs
	 * after the default back handling in onBackPressed.
	 */
	private void ExitScreen()
	{
		Intent i = new Intent(HomeActivity.this, ExitListActivity.class);
		startActivity(i);
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
