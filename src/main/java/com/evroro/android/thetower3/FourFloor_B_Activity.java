/*
 * Shows the fourth floor's B view, a second layout of the same floor, with the same closed-door
 * and open-door modes as FourFloorActivity chosen by the "hantei4" extra. In closed mode, the
 * paper and floor open Ango4Activity with ango_flag 3 and 4, and the arrows lead to
 * FourFloor_D_Activity or back to FourFloorActivity. In open mode, the door sends the player to
 * FourFloorActivity in its open-door mode, where points are given. Every navigation finishes this
 * activity. The saved floor and the back-press confirmation work as in FourFloorActivity.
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

public class FourFloor_B_Activity extends Activity implements View.OnClickListener{
	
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
		setContentView(R.layout.four_b);
		int hantei4 = getIntent().getIntExtra("hantei4",0);
		
		// Only a caller that sets hantei4 to 1 gets the open door; FourFloorActivity's arrow opens
		// this view without the extra.
		if(hantei4==1){
			ImageView door = (ImageView)findViewById(R.id.imageView2);
			door.setBackgroundResource(R.drawable.door_open);
			door.setOnClickListener(this);
			flag = 2;
		}
		else{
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
		// Writes the same "floor" value of 7 as FourFloorActivity, so the saved floor does not
		// tell the two views apart.
		editor.putInt("floor",7);
		editor.commit();
		
		cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		
		TextView text1 = (TextView)findViewById(R.id.textview1);
		text1.setText("現在のTowerポイント："+pref.getInt("point", 0));
	}
	
	@Override
	public void onBackPressed(){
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
		// ango_flag 3 and 4 mark the paper and the floor of this view, distinct from the 1 and 2
		// sent by FourFloorActivity.
		if( v.getId()==R.id.imageView3){	
			Intent inte = new Intent(getApplication(),Ango4Activity.class);
		    inte.putExtra("ango_flag",3);
			startActivity(inte);//暗号
			finish();
		}else if( v.getId()==R.id.imageView4){
    			Intent inte = new Intent(getApplication(),FourFloor_D_Activity.class);
                startActivity(inte);
                finish();
		
    	}else if( v.getId()==R.id.imageView5){
    		// imageView5 returns to FourFloorActivity without hantei4, so that view reopens in its
    		// closed-door layout.
    		Intent inte = new Intent(getApplication(),FourFloorActivity.class);
            startActivity(inte);
            finish();
		}else if(v.getId()==R.id.imageView6){
			Intent inte = new Intent(getApplication(),Ango4Activity.class);
			inte.putExtra("ango_flag",4);
		    startActivity(inte);
		    finish();
		}else if(v.getId()==R.id.imageView2){
			// The open door leads to FourFloorActivity's, which gives the points.
			Intent inte = new Intent(getApplication(),FourFloorActivity.class);
			inte.putExtra("hantei4",1);
		    startActivity(inte);
		    finish();
		}
    }
	
}
