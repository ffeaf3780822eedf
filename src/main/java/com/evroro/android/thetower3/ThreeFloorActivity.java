/*
 * Shows one tower floor whose tappable image depends on an int extra from the launching intent: if
 * the extra is 1 the open door image is tappable, otherwise a second image is. onCreate stores the
 * floor in shared preferences and shows the saved point total. onClick either moves to the puzzle
 * screen or, for the door, awards points chosen by the stored hint_flag and moves to the fourth
 * floor screen. The preferences file named by PREF_KEY holds the shared state: point, hint_flag
 * and floor. Leaving with the back key takes a confirmed dialog and then a second press.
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

public class ThreeFloorActivity extends Activity implements View.OnClickListener{

	NetworkInfo nInfo ;
	ConnectivityManager cm;
	int flag = 0;
	int back = 0;

	/**
	 * Name of the preferences file that both floor screens open, so they read and write the same
	 * point and hint_flag keys.
	 */
	private static final String PREF_KEY = "preferenceTest";
	SharedPreferences pref ;
	SharedPreferences parse;
	SharedPreferences.Editor editor;
	SharedPreferences.Editor editor2;

	ParseObject EscapeObject;
	ParseQuery query;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.three);

		EscapeObject = null;
		query = null;

		Intent intent = getIntent();
		// A missing extra reads as 0, so the closed-door branch is the default.
		int hantei3 = intent.getIntExtra("hantei3",0);
		// Only one of the two images gets this activity as its click listener, so onClick can only
		// be reached for the view chosen here.
		if(hantei3 == 1){
			//扉が開いている場合
			ImageView door = (ImageView)findViewById(R.id.imageView2);
			door.setBackgroundResource(R.drawable.door_open);
			door.setOnClickListener(this);
			flag = 2;
		}
		else{
			//扉が閉まっている場合
			ImageView kami = (ImageView)findViewById(R.id.imageView3);
			kami.setOnClickListener(this);
		}


		pref = getSharedPreferences(PREF_KEY,Activity.MODE_PRIVATE);
		editor = pref.edit();
		// Written with commit as soon as the screen opens, before any tap.
		editor.putInt("floor", 8);
		editor.commit();

		cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

		TextView tv = (TextView)findViewById(R.id.textview1);
		// Shows 0 when no point total has been saved yet.
		tv.setText("現在のTowerポイント："+pref.getInt("point",0));
	}

	@Override
	public void onBackPressed() {
		// back starts at 0, so the first press only opens the dialog. Tapping OK sets it to 1, and
		// only then does the next press run the default back handling. Closing the dialog without
		// OK leaves it at 0.
		if(back==1){
			super.onBackPressed();
			return;
		}
		new AlertDialog.Builder(this)
		.setTitle("確認")
		.setMessage("もう一度Backキーをタップすると終了します。途中データは自動保存されます。")
		.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						back = 1;
					}
				}).show();

	}

	public void onClick(View v) {
		if(v.getId()==R.id.imageView3){
		// finish removes this floor, so back from the puzzle screen does not return here.
		Intent inte = new Intent(getApplication(), Ango3Activity.class);
		startActivity(inte);
		finish();
		}

		// 扉のタップイベント
		else if(v.getId()==R.id.imageView2){

			// hint_flag picks the award: 0 gives 15 points, 1 gives 10, 2 gives 5 and 3 gives
			// none. Any other value matches no case, and the tap does nothing.
			switch(pref.getInt("hint_flag", 0))
			{

			case 0:
				new AlertDialog.Builder(this)
				.setTitle("Towerポイント")
				.setMessage("15ポイント獲得した！")
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

								// The total is read when OK is tapped, not when the door was
								// tapped. The award is then added and hint_flag reset to 0 in one
								// commit. For example, point 20 with hint_flag 0 becomes 35.
								int point = pref.getInt("point", 0);
								editor = pref.edit();
								editor.putInt("point", point+15);
								editor.putInt("hint_flag", 0);
								editor.commit();

								// Started after the commit, so the new total and the cleared
								// hint_flag are already stored when the next floor opens.
								Intent inte = new Intent(getApplication(), FourFloorActivity.class);
								startActivity(inte);
								finish();
							}
						}).show();
				break;

			case 1:
				new AlertDialog.Builder(this)
				.setTitle("Towerポイント")
				.setMessage("10ポイント獲得した！")
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

									// Same steps as the 15 point case with 10 instead: point 20
									// becomes 30.
									int point = pref.getInt("point", 0);
									editor = pref.edit();
									editor.putInt("point", point+10);
									editor.putInt("hint_flag", 0);
									editor.commit();

									Intent inte = new Intent(getApplication(), FourFloorActivity.class);
									startActivity(inte);
									finish();
							}
						}).show();
				break;
			case 2:
				new AlertDialog.Builder(this)
				.setTitle("Towerポイント")
				.setMessage("5ポイント獲得した！")
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

								int point = pref.getInt("point", 0);
								editor = pref.edit();
								editor.putInt("point", point+5);
								editor.putInt("hint_flag", 0);
								editor.commit();

								Intent inte = new Intent(getApplication(), FourFloorActivity.class);
								startActivity(inte);
								finish();
							}
						}).show();
				break;
			case 3:
				new AlertDialog.Builder(this)
				.setTitle("Towerポイント")
				.setMessage("ポイントを獲得できなかった。")
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

								int point = pref.getInt("point", 0);
								editor = pref.edit();
								// Adds nothing, but still clears hint_flag and moves on to the
								// next floor.
								editor.putInt("point", point+0);
								editor.putInt("hint_flag", 0);
								editor.commit();

								Intent inte = new Intent(getApplication(), FourFloorActivity.class);
								startActivity(inte);
								finish();
							}
						}).show();
				break;
			}

		}

	}

}
