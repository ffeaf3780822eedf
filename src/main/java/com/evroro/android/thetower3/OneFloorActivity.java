/*
 * First floor screen, using the same flow as the other floors. A tap on the graffiti image opens
 * Ango2Activity. When the "hantei1" extra marks the door as open, a tap on the door grants points
 * scaled by hint_flag, resets hint_flag and continues to TwoFloorActivity. onCreate records a
 * floor value and shows the stored Tower point total, read from the shared "preferenceTest"
 * preferences.
 */
package com.evroro.android.thetower3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.parse.ParseObject;
import com.parse.ParseQuery;

public class OneFloorActivity extends Activity implements View.OnClickListener{
	SharedPreferences pref;
	SharedPreferences.Editor editor,editor2;
	private static final String PREF_KEY = "preferenceTest";
	int back=0;
	int flag=0;
	ParseObject EscapeObject=null;
	ParseQuery query=null;
	ConnectivityManager cm;
	NetworkInfo nInfo;
	SharedPreferences parse;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.one);
		// Extra 1 switches the door to its open image and makes it the only tappable view.
		// Otherwise, for example on a first visit with no extra, only the graffiti image listens.
		if(getIntent().getIntExtra("hantei1", 0)==1){
			ImageView door=(ImageView)findViewById(R.id.imageView2);
			door.setBackgroundResource(R.drawable.door_open);
			door.setOnClickListener(this);  
			flag=2;
		}else{
			ImageView kami=(ImageView)findViewById(R.id.imageView3);
			kami.setOnClickListener(this);

		}
		cm=(ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
		pref= getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE);
		editor=pref.edit();
		// This screen stores 10 under "floor", committed as soon as the screen is created.
		editor.putInt("floor",10);
		editor.commit();

		TextView text1=(TextView)findViewById(R.id.textview1);
		text1.setText("現在のTowerポイント："+pref.getInt("point", 0));

	}

	/**
	 * The OK on the notice arms back, so the following press calls through and closes the screen.
	 */
	public void onBackPressed(){
		if(back==1){
			super.onBackPressed();
			return;
		}
		new AlertDialog.Builder(this)
		.setTitle("確認")
		.setMessage("もう一度Backキーをタップすると終了します。途中データは自動保存されます。")
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				back=1;
			}
		})
		.show();
	}
	@Override
	public void onClick(View v) {
		//落書きがあるかどうかで条件分岐
		if(v.getId()==R.id.imageView3){
			// The puzzle screen starts and this one finishes, so a fresh instance must be created
			// to see the door.
			Intent inte=new Intent(getApplication(),Ango2Activity.class);
			startActivity(inte);
			finish();
		}else if(v.getId()==R.id.imageView2){
			// hint_flag selects both the message and the amount: 15, 10, 5 or 0 points for 0 to 3
			// hints. Values outside 0 to 3 show nothing.
			switch(pref.getInt("hint_flag",0)){
			case 0:
				new AlertDialog.Builder(this)
				.setTitle("Towerポイント")
				.setMessage("15ポイント獲得した！")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() { 
					public void onClick(DialogInterface dialog, int which) {
						// Example: 0 points with hint_flag 0 commits 15.
						int point= pref.getInt("point", 0);
						editor=pref.edit();
						editor.putInt("point", point+15);
						// The flag reset and the new total are committed together in one commit,
						// before the next floor starts.
						editor.putInt("hint_flag",0);
						editor.commit();
						Intent inte=new Intent(getApplication(),TwoFloorActivity.class);
						startActivity(inte);
						finish();
					}
				}).show();
				break;
			case 1:
				new AlertDialog.Builder(this)
				.setTitle("Towerポイント")
				.setMessage("10ポイント獲得した！")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						int point= pref.getInt("point", 0);
						editor=pref.edit();
						editor.putInt("point", point+10);
						editor.putInt("hint_flag",0);
						editor.commit();
						Intent inte=new Intent(getApplication(),TwoFloorActivity.class);
						startActivity(inte);
						finish();
					}
				}).show();
				break;
			case 2:
				new AlertDialog.Builder(this)
				.setTitle("Towerポイント")
				.setMessage("5ポイント獲得した！")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() { 
					public void onClick(DialogInterface dialog, int which) {
						int point= pref.getInt("point", 0);
						editor=pref.edit();
						editor.putInt("point", point+5);
						editor.putInt("hint_flag",0);
						editor.commit();
						Intent inte=new Intent(getApplication(),TwoFloorActivity.class);
						startActivity(inte);
						finish();
					}
				}).show();
				break;
			case 3:
				new AlertDialog.Builder(this)
				.setTitle("Towerポイント")
				.setMessage("ポイントを獲得できなかった。")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() { 
					public void onClick(DialogInterface dialog, int which) {
						int point= pref.getInt("point", 0);
						editor=pref.edit();
						// Adds nothing, but still commits so that hint_flag returns to 0.
						editor.putInt("point", point+0);
						editor.putInt("hint_flag",0);
						editor.commit();
						Intent inte=new Intent(getApplication(),TwoFloorActivity.class);
						startActivity(inte);
						finish();
						
					}
				}).show();
				break;
			}
		}
	}


}
