/*
 * Shows the kengai layout with one button; pressing it opens PrologueActivity and closes this
 * screen.
 */
package com.evroro.android.thetower3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class KengaiActivity extends Activity implements View.OnClickListener{
	int back=0;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kengai);
		
		Button bt =(Button) findViewById(R.id.button1);
		bt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent inte=new Intent(KengaiActivity.this.getApplication(),PrologueActivity.class);
		startActivity(inte);
		// finish drops this screen, so going back from the prologue does not return here.
		finish();
	}
}
