/*
 * A fourth-floor room that shows the saved Tower point total and stores 7 under "floor" in the
 * "preferenceTest" preferences. It routes taps to other screens and finishes after each move. The
 * "hantei4" extra set to 1 makes the door the only live image. Otherwise the kami, an arrow back
 * to room C and the light are live. Here the light is imageView7 rather than imageView6.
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

public class FourFloor_E_Activity extends Activity implements View.OnClickListener{
	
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
		setContentView(R.layout.four_e);
		
		Intent inte = getIntent();
		// Defaults to 0, so launching this room from room C's arrow, which adds no extra, gives
		// the closed-door layout.
		int flag4 = inte.getIntExtra("hantei4", 0);
		// Open mode wires only imageView2, so the kami, arrow and light ignore taps.
		if (flag4 == 1) {
			ImageView door_Click = (ImageView)findViewById(R.id.imageView2);
			door_Click.setBackgroundResource(R.drawable.door_open);
			door_Click.setOnClickListener(this);
			flag = 2;
		}
		else {
			ImageView kami_Click = (ImageView)findViewById(R.id.imageView3);
			kami_Click.setOnClickListener(this);
			
			ImageView yajirushi_Click = (ImageView)findViewById(R.id.imageView4);
			yajirushi_Click.setOnClickListener(this);
			
			// The light uses imageView7 in this layout, and onClick checks the same id.
			ImageView light_Click = (ImageView)findViewById(R.id.imageView7);
			light_Click.setOnClickListener(this);
		}
		
		pref = getSharedPreferences(PREF_KEY, MODE_PRIVATE);
		// The "floor" write is committed synchronously on the next line.
		editor = pref.edit();
		
		//フロアフラグ
		editor.putInt("floor", 7);
		//編集内容確定
		editor.commit();
		
		//コネクティビティマネージャーをとる
		cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
				
		TextView text1 = (TextView) findViewById(R.id.textview1);
		// Reads 0 if no point total exists yet.
		text1.setText("現在のTowerポイント：" + pref.getInt("point", 0));
	}
	
	/**
	 * The dialog's OK sets back to 1 and does not finish the activity itself. Only the next Back
	 * press reaches super.onBackPressed().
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
            // ango_flag 9 marks the kami tap and 10 the light tap, distinct from the 5 to 8 sent
            // by rooms C and D.
            inte.putExtra("ango_flag", 9);
            startActivity(inte);
            finish();
        }
        else if(v.getId() == R.id.imageView4 ){

//             次の画面に移行する
            Intent inte = new Intent(getApplication(),FourFloor_C_Activity.class);
            startActivity(inte);
            finish();
        }
        else if(v.getId() == R.id.imageView7 ){

//             次の画面に移行する
            Intent inte = new Intent(getApplication(),Ango4Activity.class);
            inte.putExtra("ango_flag", 10);
            startActivity(inte);
            finish();
        }
        else if(v.getId() == R.id.imageView2 ){

//             開いた扉はFourFloorActivityの扉へ。ポイントはそこで得る
            Intent inte = new Intent(getApplication(),FourFloorActivity.class);
            // hantei4 = 1 carries the open-door mode to FourFloorActivity, matching what this room
            // reads in onCreate.
            inte.putExtra("hantei4", 1);
            startActivity(inte);
            finish();
        }
    }
}
