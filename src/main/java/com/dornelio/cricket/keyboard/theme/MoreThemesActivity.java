/*
 * Shows a grid of other theme apps read from a remote JSON list, with a banner ad and an
 * interstitial shown on leaving. onCreate builds the layout and the ads, and starts
 * GetAllThemesTask only when the device is online. The task downloads and parses the list on a
 * background thread into array_all_themes, then posts a message code to data_handler. On the main
 * thread, the handler either binds that list to the grid through AllThemesAdapter or just hides
 * the progress dialog. Back presses go through BackPressedAd, which shows the interstitial if it
 * has loaded and finishes the screen once the ad closes, or finishes at once otherwise.
 */
package com.dornelio.cricket.keyboard.theme;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dornelio.cricket.keyboard.theme.adapter.AllThemesAdapter;
import com.dornelio.cricket.keyboard.theme.classes.AllThemesClass;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreThemesActivity extends Activity {
	
	GetAllThemesTask get_all_themes_task;
	
	GridView grid_themes;
	TextView txt_no_data;
	AllThemesAdapter all_themes_adapter;
	Typeface font_type;
	
	//Ad
	AdRequest banner_adRequest;
	AdView admob_banner_view;
	AdRequest interstial_adRequest;
	InterstitialAd admob_interstitial;
	
	// For Logs
	String TAG = "ThemesActivity ::";
	
	String pakageName;
	
	private CustomProgressDialog mCustomProgressDialog;
	// For Image Loading
	protected ImageLoader image_loader = ImageLoader.getInstance();
	DisplayImageOptions image_loader_options;
	
	/**
	 * The background task clears and fills this list, and the handler then passes this same list
	 * object to the adapter.
	 */
	ArrayList<AllThemesClass> array_all_themes = new ArrayList<AllThemesClass>();
	/**
	 * Holds the row being parsed; each loop pass assigns a fresh object before adding it, so list
	 * entries are distinct.
	 */
	AllThemesClass all_themes_data;
	
	/**
	 * Created during field initialization on the main thread, so it is bound to the main looper
	 * and handleMessage runs there even though doInBackground sends the messages. Code 0 means
	 * parsing finished, and the list may be empty. Code 99 means the response could not be read as
	 * the expected JSON.
	 */
	private Handler data_handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) 
			{				
				case 0:
					
					// A well-formed but empty "data" array also ends here, and it shows the
					// no-data label instead of the grid.
					if (array_all_themes.size() > 0) {
						txt_no_data.setVisibility(View.GONE);
						all_themes_adapter = new AllThemesAdapter(MoreThemesActivity.this, array_all_themes);
						grid_themes.setAdapter(all_themes_adapter);
						
					} else {
						txt_no_data.setVisibility(View.VISIBLE);
					}
					
					dismissProgressBar();
					
					break;				
				// This path leaves the label hidden and the grid without an adapter; it only
				// clears the progress dialog.
				case 99:
					dismissProgressBar();
					break;				
					
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must run before setContentView, which setview calls next; requesting a window feature
		// after content is set throws an AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setview();
	}
	
	private void setview(){
		
		setContentView(R.layout.activity_theme);
		
		font_type = Typeface.createFromAsset(getAssets(), AppHelper.font_path);
		
		// Sets up the process-wide ImageLoader singleton with default settings before any image is
		// displayed; the adapter's constructor calls init again on the same instance.
		image_loader.init(ImageLoaderConfiguration.createDefault(MoreThemesActivity.this));
		image_loader_options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.exit_sample_loading)
        .showImageForEmptyUri(R.drawable.exit_sample_loading)
        .showImageOnFail(R.drawable.exit_sample_loading)
        .cacheInMemory(true)
        .cacheOnDisc(true)
        .considerExifParams(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();
		
		// Created up front, so showProgressBar normally takes its non-null branch.
		mCustomProgressDialog = new CustomProgressDialog(this);
	
		//AdMob
		LoadAd();
		
		grid_themes = findViewById(R.id.theme_grid);
		txt_no_data = findViewById(R.id.themes_lbl_nodata);
		// The label stays hidden until the handler decides. When offline, no task starts, so the
		// grid stays empty and the label stays hidden.
		txt_no_data.setVisibility(View.GONE);
		
		// Load all themes when online
		if (RatingClass.isOnline(MoreThemesActivity.this)) {
			
			get_all_themes_task = new GetAllThemesTask();
			get_all_themes_task.execute();
		
		}
		
	}
	
	
	// AdMob For Banner
	private void LoadAd(){
		
		admob_banner_view = findViewById(R.id.banner_ad);
		
		banner_adRequest = new AdRequest.Builder()
		.build();
		admob_banner_view.loadAd(banner_adRequest);
		
		// Requested now, so it has time to load before the user presses back; BackPressedAd checks
		// isLoaded instead of waiting for it.
		admob_interstitial = new InterstitialAd(this);
		admob_interstitial.setAdUnitId(AppHelper.admob_interstial_ad_unit);
	    admob_interstitial.setAdListener(new AdListener() {
	    	
	        @Override
	        public void onAdLoaded() {
	        }
	        
	        @Override
	        public void onAdFailedToLoad(int errorCode){
	        	
	        }
	        
	        @Override
	        public void onAdClosed() {
	          	// Finishing is tied to this callback, so after an interstitial the screen closes
	          	// only once the user dismisses the ad.
	          	super.onAdClosed();
	          	
				BackScreen();
				
	        }
	        
	        
	      });
	    
		admob_interstitial.loadAd(new AdRequest.Builder().build());
		
	}
	
	
	/** For Show Progress */
	public void showProgressBar() {
		if (mCustomProgressDialog != null) {
			mCustomProgressDialog.show("");
		} else {
			mCustomProgressDialog = new CustomProgressDialog(MoreThemesActivity.this);
			 mCustomProgressDialog.show("");
		}

	}
	
	/** For hide Progress */
	public void dismissProgressBar() {
		
		if (mCustomProgressDialog != null) {
			mCustomProgressDialog.dismiss("");
		}

	}
	
	public class GetAllThemesTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {

			pakageName = getApplicationContext().getPackageName().trim();
				
			// Runs on the main thread before doInBackground starts; the handler dismisses the
			// dialog for either message code.
			showProgressBar();
		
		}

		@Override
		public String doInBackground(String... args) {
			
			try {
				
				// Cleared first, so a repeated run replaces the previous entries instead of
				// appending to them.
				array_all_themes.clear();
				// Service url
				String get_all_themes_url = AppHelper.all_theme_list_url;	

				RestClient client = new RestClient(get_all_themes_url);
				
				client.execute(0);
				String response = client.getResponse();
				Log.e(TAG, response);
				
				/* For Getting Service Json Response */
				JSONObject jsonResultObj = null;
				// A parse failure is only logged and leaves jsonResultObj null, which the check
				// below turns into message 99.
				try {

					jsonResultObj = new JSONObject(response);

				}

				catch (Exception e) {
					Log.e("JSON", e.toString());
				}

				/* Server down */
				if (jsonResultObj == null) {
					data_handler.sendMessage(data_handler.obtainMessage(99));
					return null;
				}

				// optJSONArray returns null instead of throwing when "data" is missing or is not
				// an array.
				JSONArray jsonResultArr = jsonResultObj.optJSONArray("data");
				
				if(jsonResultArr == null){
					data_handler.sendMessage(data_handler.obtainMessage(99));
					return null;
				}
				
				for (int i = 0; i < jsonResultArr.length(); i++) {
					
					JSONObject jsonObj = jsonResultArr.optJSONObject(i);

					all_themes_data = new AllThemesClass();
					
					// optString gives an empty string for a missing key, so every field stored
					// here is non-null, which the adapter relies on when it calls trim.
					String app_name = jsonObj.optString("app_name");	
					String app_desc = jsonObj.optString("app_desc");	
					String pakage_name = jsonObj.optString("package_name");
					String icon_url = jsonObj.optString("app_icon");
					
					all_themes_data.app_name = app_name;
					all_themes_data.app_desc = app_desc;
					all_themes_data.app_pakage_name = pakage_name;
					all_themes_data.app_icon_url = icon_url;
					
					array_all_themes.add(all_themes_data);
					
				}
				
				// Sent only after the whole array is copied, so the handler binds the finished
				// list.
				data_handler.sendMessage(data_handler
						.obtainMessage(0));
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

		}
	}
	
	///////////////////////////// Event Methods ////////////////////

	@Override
	public void onBackPressed() {
		// No super call: BackScreen() finishes the screen, after the interstitial if one shows.
		BackPressedAd();
	}
	
	private void BackPressedAd(){
		
		// Finishes at once when the ad object is missing or has not loaded yet, so back does not
		// wait on the network.
		if(admob_interstitial != null)
		{
			if (admob_interstitial.isLoaded()) {
				admob_interstitial.show();
			} else {
				BackScreen();
			}	
		}else{
			BackScreen();
		}
		
	}
	
	private void BackScreen(){
		
		finish();
		// Called right after finish, so these slide animations replace the default exit
		// transition.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		
	}
	
	
}
