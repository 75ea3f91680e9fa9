/*
 * Exit confirmation screen with no title bar, whose question and both buttons use the app font
 * from AppHelper.font_path. Yes only finishes this activity, while No starts HomeActivity,
 * finishes this screen and slides the transition in from the right.
 */
package com.dornelio.cricket.keyboard.theme.exit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dornelio.cricket.keyboard.theme.AppHelper;
import com.dornelio.cricket.keyboard.theme.HomeActivity;
import com.dornelio.cricket.keyboard.theme.R;

public class ExitListActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws when the
		// content is already set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_exit);

		Typeface font_type = Typeface.createFromAsset(getAssets(), AppHelper.font_path);
		Button btn_yes = findViewById(R.id.exit_btn_yes);
		Button btn_no = findViewById(R.id.exit_btn_no);
		((TextView)findViewById(R.id.exit_txt_question)).setTypeface(font_type);
		btn_yes.setTypeface(font_type);
		btn_no.setTypeface(font_type);

		// Yes closes the last screen, which leaves the app.
		btn_yes.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		// No goes back to the home screen.
		btn_no.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(ExitListActivity.this, HomeActivity.class));
				finish();
				// overridePendingTransition only applies right after startActivity or finish, so
				// it has to stay after both calls.
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
	}
}
