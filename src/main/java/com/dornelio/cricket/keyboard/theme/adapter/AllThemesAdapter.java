/*
 * Backs the themes grid: each row shows an app icon, loaded asynchronously through the ImageLoader
 * singleton, and the app name from the shared list of AllThemesClass records. Tapping a row asks
 * PackageManager whether that package is installed and stores the answer in is_installed. It then
 * opens a confirmation dialog built by GotoAppStoreDialog. The dialog reads the same field to
 * choose between a single Ok button for installed apps and a Yes/No pair whose Yes opens the store
 * page.
 */
package com.dornelio.cricket.keyboard.theme.adapter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornelio.cricket.keyboard.theme.AppHelper;
import com.dornelio.cricket.keyboard.theme.R;
import com.dornelio.cricket.keyboard.theme.classes.AllThemesClass;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class AllThemesAdapter extends BaseAdapter {

	private Context mContext;
	LayoutInflater mInflater;
	Typeface font_type;
	
	Dialog ad_conform_dialog;
	Button btn_ad_yes,btn_ad_no;
	TextView txt_ad_header,txt_ad_message;
	
	/**
	 * Each row click writes this just before calling GotoAppStoreDialog, and both that method and
	 * its Yes listener read it, so it reflects the most recently tapped row.
	 */
	boolean is_installed;
	String ad_header,ad_message; 
	int selected_pos;

	// For image loading
	protected ImageLoader image_loader;
	DisplayImageOptions image_loader_options;

	/**
	 * The same list object the activity filled; getCount reads its current size on every call.
	 */
	ArrayList<AllThemesClass> array_data;
	
	public AllThemesAdapter(Context c, ArrayList<AllThemesClass> data) {
		
		mContext = c;
		array_data = data;
		// This font is applied only to the dialog's buttons and texts, not to the grid rows.
		font_type = Typeface.createFromAsset(mContext.getAssets(), AppHelper.roboto_font_path);
		mInflater = LayoutInflater.from(c);
		
		image_loader = ImageLoader.getInstance();
		image_loader.init(ImageLoaderConfiguration.createDefault(mContext));
		image_loader_options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.color.transparent)
				.showImageForEmptyUri(R.color.transparent)
				.showImageOnFail(R.color.transparent)
				.cacheInMemory(true).cacheOnDisc(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_8888)
				.build();
	}

	@Override
	public int getCount() {
		return array_data.size();
	}

	@Override
	public Object getItem(int position) {
		// getView reads array_data by position directly, so it does not depend on getItem or
		// getItemId.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AppViewHolder holder;
		// Inflates and caches the child views only for a new row; a recycled row reuses the holder
		// stored in its tag and skips the findViewById lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.all_themes_row, null);
			holder = new AppViewHolder();
			holder.rel_main_layout = convertView.findViewById(R.id.theme_row_main_layout);
			holder.imageView = convertView.findViewById(R.id.theme_row_image);
			holder.textView = convertView.findViewById(R.id.theme_row_txt_name);
			convertView.setTag(holder);
		} else {
			holder = (AppViewHolder) convertView.getTag();
		}

		String icon_url = array_data.get(position).app_icon_url.trim();
		String app_name = array_data.get(position).app_name.trim();
		
		// The image loads asynchronously; the transparent placeholder shows while it loads, for an
		// empty URL and on failure.
		image_loader.displayImage(icon_url,holder.imageView, image_loader_options);
		holder.textView.setText(app_name);
		
		// Set on every bind, not only on inflation, because a recycled view must act on its new
		// position, which the listener captures through the final parameter.
		holder.rel_main_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String app_name = array_data.get(position).app_name.trim();
				String app_pakage = array_data.get(position).app_pakage_name.trim(); 
				
				// Must be set before GotoAppStoreDialog runs, because the dialog's button labels
				// and the Yes action both branch on this field.
				is_installed = appInstalledOrNot(app_pakage);
				
				String message;
				
				if(!is_installed){
					message = "Are you sure you want to open " + app_name + " in Play Store?";
				}else{
					message = app_name + " already installed.";
				}
				
				GotoAppStoreDialog(app_name, app_pakage, message);
				
			}
			
		});
		
		return convertView;

	}

	public class AppViewHolder {
		RelativeLayout rel_main_layout;
		ImageView imageView;
		TextView textView;
	}
	
	/**
	 * getPackageInfo throws NameNotFoundException when the package is not installed.
	 */
	private boolean appInstalledOrNot(String pakageName) {
		
	    PackageManager pm = mContext.getPackageManager();
	    boolean app_installed = false;
	    try {
	       // Only whether this call throws matters; the returned info is discarded.
	       pm.getPackageInfo(pakageName, PackageManager.GET_ACTIVITIES);
	       app_installed = true;
	    }
	    catch (PackageManager.NameNotFoundException e) {
	        app_installed = false;
	    }
	    
	    return app_installed ;
	}
	
	
	public void GotoAppStoreDialog(String app_name, final String pakageName, String message){
		
		// A new dialog is built on each tap and stored in the field, so the button listeners
		// dismiss the dialog created last.
		ad_conform_dialog = new Dialog(mContext, R.style.TransparentBackground);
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
		
		
		ad_header = app_name;
		ad_message = message;
		
		txt_ad_header.setText(ad_header);
		txt_ad_message.setText(ad_message);
		
		// An installed app gets a single Ok button that only dismisses; otherwise Yes opens the
		// store and No dismisses.
		if(is_installed){
			btn_ad_yes.setText("Ok");
			btn_ad_no.setVisibility(View.GONE);
		}else{
			btn_ad_yes.setText("Yes");
			btn_ad_no.setVisibility(View.VISIBLE);
		}
		
		
		btn_ad_yes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(is_installed){
					ad_conform_dialog.dismiss();
				}else{
					try {
					mContext.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + pakageName)));
					ad_conform_dialog.dismiss();
					} 
					catch (ActivityNotFoundException anfe) {
					// No store app: fall back to the web page
					mContext.startActivity(
					new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
					+ pakageName)));
					ad_conform_dialog.dismiss();
					}
				}
				
			}
		});
		
		btn_ad_no.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ad_conform_dialog.dismiss();
			}
		});
		
		
		ad_conform_dialog.show();
		
	}
	
	
}
