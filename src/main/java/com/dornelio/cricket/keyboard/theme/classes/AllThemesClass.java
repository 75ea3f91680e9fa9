/*
 * Data holder: four public String fields with no logic, read and written directly.
 */
package com.dornelio.cricket.keyboard.theme.classes;

public class AllThemesClass
{
	public String app_name;
	public String app_desc;
	public String app_pakage_name;
	public String app_icon_url;
}
