/*
 * Shows the fourth floor's main view and sends each tapped image to another screen, finishing this
 * one each time. An "hantei4" extra of 1 shows the door open and makes it the only clickable
 * image. Clicking the door awards points based on "hint_flag" and opens FiveFloorActivity.
 * Otherwise the paper, the two arrows and the floor image lead to Ango4Activity with ango_flag 1
 * or 2, or to FourFloor_B_Activity or FourFloor_C_Activity.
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

public class FourFloorActivity extends Activity implements View.OnClickListener{
	
	
	private static final String PREF_KEY = "preferenceTest";
	int flag = 0;
	int back = 0;
	ConnectivityManager cm;
	SharedPreferences pref;
	SharedPreferences parse;
	SharedPreferences.Editor editor;
    SharedPreferences.Editor editor2;
    ParseObject EscapeObject = null;
    ParseQuery query = null;
    NetworkInfo nInfo;
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.four_a);
		// hantei4 is 0 when the starting intent has no such extra, which gives the closed-door
		// layout.
		int hantei4 = getIntent().getIntExtra("hantei4",0);
		
		// Open-door mode: only the door gets a listener, so the paper, arrows and floor cannot be
		// tapped in this mode.
		if(hantei4==1){
			ImageView door = (ImageView)findViewById(R.id.imageView2);
			door.setBackgroundResource(R.drawable.door_open);
			door.setOnClickListener(this);
			flag = 2;
		}
		else{
			// Closed-door mode: the door gets no listener, so the point award below can only be
			// reached through the hantei4 extra.
			ImageView kami = (ImageView)findViewById(R.id.imageView3);
			kami.setOnClickListener(this);
			
			ImageView yajirushi1 = (ImageView)findViewById(R.id.imageView5);
			yajirushi1.setOnClickListener(this);
			ImageView yajirushi2 = (ImageView)findViewById(R.id.imageView4);
			yajirushi2.setOnClickListener(this);
			ImageView yuka = (ImageView)findViewById(R.id.imageView6);
			yuka.setOnClickListener(this);
			
		}
		
		pref = getSharedPreferences(PREF_KEY , MODE_PRIVATE);
		editor = pref.edit();
		// "floor" is written as 7 on every creation, the same value FourFloor_B_Activity writes.
		editor.putInt("floor",7);
		editor.commit();
		
		cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		
		TextView text1 = (TextView)findViewById(R.id.textview1);
		text1.setText("現在のTowerポイント："+pref.getInt("point", 0));
	}
	
	@Override
	public void onBackPressed(){
		// The first Back press only shows a dialog; after its OK sets back to 1, the next Back
		// press leaves normally.
		if(back == 1){
			super.onBackPressed();
			return;
		}
		new AlertDialog.Builder(this)
		.setTitle("確認")
		.setMessage("もう一度Backキーをタップすると終了します。途中データは自動保存されます。")
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
					      back = 1;
					    }
		}).show();
	}

    @Override
	public void onClick(View v) { 
		// Every branch finishes this activity after starting the next screen, so Back from there
		// does not return here.
		if( v.getId()==R.id.imageView3){	
			Intent inte = new Intent(getApplication(),Ango4Activity.class);
		    inte.putExtra("ango_flag",1);
			startActivity(inte);//暗号
			finish();
		}else if( v.getId()==R.id.imageView2){
    		// hint_flag 0, 1, 2 and 3 give 15, 10, 5 and 0 points; any other value shows nothing
    		// and stays on this screen.
    		switch(pref.getInt("hint_flag", 0)){
			case 0:
				new AlertDialog.Builder(this)
				.setTitle("Towerポイント")
				.setMessage("15ポイント獲得した！")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// For example, 20 stored with hint_flag 2 becomes 25; hint_flag is reset
						// to 0 in the same commit before the fifth floor opens.
						int point = pref.getInt("point", 0);
						editor = pref.edit();
						editor.putInt("point",point+15);
						editor.putInt("hint_flag",0);
						editor.commit();
						Intent inte = new Intent(getApplication(),FiveFloorActivity.class);
			            startActivity(inte);//五階へ
			            finish();
					}
				}).show();
				break;
			case 1:
				new AlertDialog.Builder(this)
				.setTitle("Towerポイント")
				.setMessage("10ポイント獲得した！")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int point = pref.getInt("point", 0);
						editor = pref.edit();
						editor.putInt("point",point+10);
						editor.putInt("hint_flag",0);
						editor.commit();
						Intent inte = new Intent(getApplication(),FiveFloorActivity.class);
			            startActivity(inte);//五階へ
			            finish();
					}
				}).show();
				break;
			case 2:
				new AlertDialog.Builder(this)
				.setTitle("Towerポイント")
				.setMessage("5ポイント獲得した！")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int point = pref.getInt("point", 0);
						editor = pref.edit();
						editor.putInt("point",point+5);
						editor.putInt("hint_flag",0);
						editor.commit();
						Intent inte = new Intent(getApplication(),FiveFloorActivity.class);
			            startActivity(inte);//五階へ
			            finish();
					}
				}).show();
				break;
			case 3:
				new AlertDialog.Builder(this)
				.setTitle("Towerポイント")
				.setMessage("ポイントを獲得できなかった。")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int point = pref.getInt("point", 0);
						editor = pref.edit();
						editor.putInt("point",point+0);
						editor.putInt("hint_flag",0);
						editor.commit();
						Intent inte = new Intent(getApplication(),FiveFloorActivity.class);
			            startActivity(inte);//五階へ
			            finish();
					}
				}).show();
				break;
			}
		}else if( v.getId()==R.id.imageView4){
    			// imageView4 leads to the B view and imageView5 to the C view; neither passes
    			// hantei4, so both open in their closed-door layout.
    			Intent inte = new Intent(getApplication(),FourFloor_B_Activity.class);
                startActivity(inte);
                finish();
		
    	}else if( v.getId()==R.id.imageView5){
    		Intent inte = new Intent(getApplication(),FourFloor_C_Activity.class);
            startActivity(inte);
            finish();
		}else if(v.getId()==R.id.imageView6){
			Intent inte = new Intent(getApplication(),Ango4Activity.class);
			// The floor image and the paper both open Ango4Activity, told apart by ango_flag 2 and
			// 1.
			inte.putExtra("ango_flag",2);
		    startActivity(inte);
		    finish();
		}
    }
     
}
