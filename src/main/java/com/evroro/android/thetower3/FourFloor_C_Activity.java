/*
 * One room of the fourth floor: it shows the Tower point total saved in the "preferenceTest"
 * preferences, stores 7 under "floor", and turns taps on image views into moves to other screens.
 * The "hantei4" extra decides the mode. With 1, only the open door reacts; otherwise the kami, two
 * arrows and light images react. Every move calls finish(), so rooms never pile up on the back
 * stack.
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

public class FourFloor_C_Activity extends Activity implements View.OnClickListener{
	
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
		setContentView(R.layout.four_c);
		
		Intent inte = getIntent();
		// A missing extra reads as 0, so a plain launch, such as from an arrow in another room,
		// takes the closed-door branch.
		int flag4 = inte.getIntExtra("hantei4", 0);
		// In open mode only imageView2 gets a listener, so the kami, arrows and light stay inert
		// and the door or Back are the only ways out.
		if (flag4 == 1) {
			ImageView door_Click = (ImageView)findViewById(R.id.imageView2);
			door_Click.setBackgroundResource(R.drawable.door_open);
			door_Click.setOnClickListener(this);
			flag = 2;
		}
		else {
			// In this mode imageView2 has no listener, so taps on the door do nothing until some
			// screen relaunches this room with hantei4 = 1.
			ImageView kami_Click = (ImageView)findViewById(R.id.imageView3);
			kami_Click.setOnClickListener(this);
			
			ImageView yajirushi_Click1 = (ImageView)findViewById(R.id.imageView5);
			yajirushi_Click1.setOnClickListener(this);
			ImageView yajirushi_Click2 = (ImageView)findViewById(R.id.imageView4);
			yajirushi_Click2.setOnClickListener(this);
			
			ImageView light_Click = (ImageView)findViewById(R.id.imageView6);
			light_Click.setOnClickListener(this);
		}
		
		pref = getSharedPreferences(PREF_KEY, MODE_PRIVATE);
		// commit() writes synchronously, so "floor" is saved before the layout finishes setting
		// up.
		editor = pref.edit();
		
		//フロアフラグ
		editor.putInt("floor", 7);
		//編集内容確定
		editor.commit();
		
		//コネクティビティマネージャーをとる
		cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
				
		TextView text1 = (TextView) findViewById(R.id.textview1);
		// getInt falls back to 0 when no points have been saved yet.
		text1.setText("現在のTowerポイント：" + pref.getInt("point", 0));
	}
	
	/**
	 * The first Back press only opens the dialog. Tapping OK sets back to 1, and the next Back
	 * press runs the default handling, which finishes the activity. Closing the dialog any other
	 * way leaves back at 0, so the dialog appears again.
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
            // The ango_flag value tells Ango4Activity which image was tapped: 5 for kami and 6 for
            // light here, while the D and E rooms send 7 to 10, so no two taps share a value.
            inte.putExtra("ango_flag", 5);
            startActivity(inte);
            finish();
        }
        else if(v.getId() == R.id.imageView4 ){

//             次の画面に移行する
            Intent inte = new Intent(getApplication(),FourFloorActivity.class);
            startActivity(inte);
            finish();
        }
        else if(v.getId() == R.id.imageView5 ){

//             次の画面に移行する
            Intent inte = new Intent(getApplication(),FourFloor_E_Activity.class);
            startActivity(inte);
            finish();
        }
        else if(v.getId() == R.id.imageView6 ){

//             次の画面に移行する
            Intent inte = new Intent(getApplication(),Ango4Activity.class);
            inte.putExtra("ango_flag", 6);
            startActivity(inte);
            finish();
        }
        else if(v.getId() == R.id.imageView2 ){

//             開いた扉はFourFloorActivityの扉へ。ポイントはそこで得る
            Intent inte = new Intent(getApplication(),FourFloorActivity.class);
            // The same extra this room reads in onCreate, set to 1, carries the open-door mode on
            // to FourFloorActivity.
            inte.putExtra("hantei4", 1);
            startActivity(inte);
            finish();
        }
    }
}
