/*
 * Static configuration read across the app: font asset names, the companion keyboard app's package
 * and launch screen, button labels, an ad unit id, store and server URLs for the home top bar, and
 * asset folder names. Every value is a public, non-final static field, so a change made at runtime
 * is seen by every reader.
 */
package com.dornelio.cricket.keyboard.theme;

import android.app.Application;

public class AppHelper extends Application
{
	public static String roboto_font_path = "Roboto-Regular.ttf";
	public static String font_path = "Roboto-Regular.ttf";
	public static String aller_font_path = "Aller_Rg.ttf";

	// ************ App Values *****************//

	public static String main_app_name = "ikeyboard - Themes";
	/**
	 * HomeActivity uses this to test whether the companion app is installed and as the data folder
	 * under external storage that receives the copied theme assets.
	 */
	public static String main_app_pakage = "com.dornelio.photo.keyboard";
	public static String main_app_allactivity_pakage = "com.dornelio.photo.keyboard.setup";
	/**
	 * Appended directly to main_app_pakage to form a flattened component name, so the leading
	 * slash and dot must stay.
	 */
	public static String main_app_main_screen_name = "/.setup.HomeActivity";

	// ************* Change String Values *******************//
	public static String download_app_string = "Download App";
	public static String open_app_string = "Open App";

	// ************** For Admob Ad Unit Id *************//
	public static String admob_interstial_ad_unit = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	// ************** App URLs *************
	public static String rate_url = "https://play.google.com/store/apps/details?id=";
	public static String more_url = "https://play.google.com/store/apps/developer?id=Example+Developer";

	// ************* App Top Left menu URL
	public static String home_top_left_url = "http://apps.example/hometopapp_left.php";
	// ************* App Top Right menu URL
	public static String home_top_right_url = "http://apps.example/PhotoKeyboard/AllThemes/CricketTheme/theme_top_right.php";

	// **************** App Theme List
	public static String all_theme_list_url = "http://apps.example/PhotoKeyboard/allthemes.php";
	
	// ************ Background Folder Name
	public static String bg_folder_name = "Background";
	// ************ Keys Folder Name
	public static String key_folder_name = "Keys";

}
