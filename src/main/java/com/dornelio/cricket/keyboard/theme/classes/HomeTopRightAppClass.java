/*
 * Data holder: three public String fields with no logic, read and written directly.
 */
package com.dornelio.cricket.keyboard.theme.classes;

public class HomeTopRightAppClass
{
	public String app_name;
	public String app_pakage_name;
	public String app_icon_url;
}
