/*
 * A fourth-floor room with the same pattern as its neighbours: it shows the saved Tower point
 * total, stores 7 under "floor" in the "preferenceTest" preferences, and sends each tap to another
 * screen, finishing itself. With hantei4 = 1 in the launching intent, only the open door reacts.
 * Otherwise the kami, a single arrow leading to room B, and the light react.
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

public class FourFloor_D_Activity extends Activity implements View.OnClickListener{
	
	//プリファレンスのキー
	private static final String PREF_KEY = "preferenceTest";
	//プリファレンス
	SharedPreferences pref, parse;
	//プリファレンスエディタ
	SharedPreferences.Editor editor, editor2;
	//コネクティビティーマネージャー
	ConnectivityManager cm;
	//ネット状況を測る
	NetworkInfo nInfo;
	//扉を開くためのフラグ用
	int flag = 0;
	//返事フラグ
	int back = 0;
	
	ParseObject EscapeObject = null;
	ParseQuery query = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.four_d);
		
		Intent inte = getIntent();
		// Any launch without the extra counts as 0 and takes the closed-door branch.
		int flag4 = inte.getIntExtra("hantei4", 0);
		// In open mode the other images get no listeners, so only the door or Back can leave the
		// room.
		if (flag4 == 1) {
			ImageView door_Click = (ImageView)findViewById(R.id.imageView2);
			door_Click.setBackgroundResource(R.drawable.door_open);
			door_Click.setOnClickListener(this);
			flag = 2;
		}
		else {
			ImageView kami_Click = (ImageView)findViewById(R.id.imageView3);
			kami_Click.setOnClickListener(this);
			
			// This room has one arrow, imageView5. There is no imageView4 listener as in room C.
			ImageView yajirushi_Click = (ImageView)findViewById(R.id.imageView5);
			yajirushi_Click.setOnClickListener(this);
			
			ImageView light_Click = (ImageView)findViewById(R.id.imageView6);
			light_Click.setOnClickListener(this);
		}
		
		pref = getSharedPreferences(PREF_KEY, MODE_PRIVATE);
		// The point total below is read from the same preference file that this editor writes
		// "floor" to.
		editor = pref.edit();
		
		//フロアフラグ
		editor.putInt("floor", 7);
		//編集内容確定
		editor.commit();
		
		//コネクティビティマネージャーをとる
		cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
				
		TextView text1 = (TextView) findViewById(R.id.textview1);
		// Shows 0 when "point" has never been stored.
		text1.setText("現在のTowerポイント：" + pref.getInt("point", 0));
	}
	
	/**
	 * Back must be pressed twice with OK in between. The dialog's OK only sets back to 1, and the
	 * following press goes to the default handling.
	 */
	public void onBackPressed() {

		if (back == 1){
			super.onBackPressed();
			return;
		}
		new AlertDialog.Builder(this)
        	.setTitle("確認")

        	.setMessage("もう一度Backキーをタップすると終了します。途中データは自動保存されます。")

        	.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            	@Override
            	public void onClick(DialogInterface dialog, int which) {
            		back = 1;
            	}
        	})

        	.show();
	}
	
	@Override
    public void onClick(View v) {

        if(v.getId() == R.id.imageView3 ){

//             次の画面に移行する
            Intent inte = new Intent(getApplication(),Ango4Activity.class);
            // ango_flag 7 marks the kami tap and 8 marks the light tap from this room, keeping
            // them apart from rooms C and E.
            inte.putExtra("ango_flag", 7);
            startActivity(inte);
            finish();
        }
        else if(v.getId() == R.id.imageView5 ){

//             次の画面に移行する
            Intent inte = new Intent(getApplication(),FourFloor_B_Activity.class);
            startActivity(inte);
            finish();
        }
        else if(v.getId() == R.id.imageView6 ){

//             次の画面に移行する
            Intent inte = new Intent(getApplication(),Ango4Activity.class);
            inte.putExtra("ango_flag", 8);
            startActivity(inte);
            finish();
        }
        else if(v.getId() == R.id.imageView2 ){

//             開いた扉はFourFloorActivityの扉へ。ポイントはそこで得る
            Intent inte = new Intent(getApplication(),FourFloorActivity.class);
            // Passing hantei4 = 1 on the door tap is the only way this room hands the open-door
            // mode forward.
            inte.putExtra("hantei4", 1);
            startActivity(inte);
            finish();
        }
    }
}
