/*
 * Runs one floor screen of the tower game. An intent extra decides whether the open door or a
 * second image is clickable. The door path awards points according to the saved hint level and
 * moves on to SevenFloorActivity. The other image leads to ArunashiActivity. All writes go to the
 * preferences file named by PREF_KEY, and a confirmed dialog is needed before Back leaves.
 */
package com.evroro.android.thetower3;

import android.app.Activity;
import android.app.AlertDialog;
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

public class SixFloorActivity extends Activity implements View.OnClickListener{

	SharedPreferences pref;
	SharedPreferences.Editor editor;
	SharedPreferences.Editor editor2;
	ConnectivityManager cm;
	NetworkInfo nInfo;


	int flag = 0;
	/**
	 * Stays 0 until OK is tapped in the back-key dialog, then becomes 1; onBackPressed only lets a
	 * press through at 1.
	 */
	int back = 0;
	private static final String PREF_KEY = "preferenceTest";
	SharedPreferences parse;
	ParseObject EscapeObject = null;
	ParseQuery query = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.six);
		Intent intent = getIntent();
		// A missing extra defaults to 0, so only an explicit 1 opens the door; any other value
		// takes the else branch.
		int data = intent.getIntExtra("hantei5", 0);
		if(data == 1){
			//ドアの絵を表示させる
			ImageView imageView = (ImageView)findViewById(R.id.imageView2);
			imageView.setBackgroundResource(R.drawable.door_open);
			// Only one of the two images gets this listener on a given launch, so only that image
			// can reach onClick.
			imageView.setOnClickListener(this);
			flag = 2;
		}else{
			ImageView imageView2 = (ImageView)findViewById(R.id.imageView3);
			imageView2.setOnClickListener(this);
		}
		//セーブデータからポイントをロードする
		pref = getSharedPreferences(PREF_KEY, MODE_PRIVATE);
		editor = pref.edit();
		// The floor is saved as 5 on each entry; commit writes it before the screen is shown.
		editor.putInt("floor", 5);
        editor.commit();
        cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);

	  //Tower点数の表示
		TextView textview1 = (TextView) findViewById(R.id.textview1);
		// Shows 0 when no point key has been saved yet.
		textview1.setText("現在のTowerポイント："+pref.getInt("point", 0));
	}
	//2回目のBackキーで終了する
		@Override
		public void onBackPressed() {
			  // The first press shows the dialog instead. If the dialog is dismissed without OK,
			  // back stays 0 and the next press shows it again.
			  if(back==1){
				  super.onBackPressed();
				  return;
			  }
			  new AlertDialog.Builder(this)
			    .setTitle("確認")
			    .setMessage("もう一度Backキーをタップすると終了します。途中データは自動保存されます。")
			    .setPositiveButton(
			      "OK",
			      new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int whichButton){
			          back = 1;
			          }})
			    .show();

			}
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.imageView3){
			 Intent nextActivity = new Intent(getApplication(),ArunashiActivity.class);
			 startActivity(nextActivity);
			 this.finish();
		}else if(v.getId() == R.id.imageView2){
			// Picks the award: 0 gives 15 points, 1 gives 10, 2 gives 5 and 3 gives none. Any
			// other value matches no case, so no dialog appears and the screen stays.
			int hint_val = pref.getInt("hint_flag", 0);
//			hintフラグに応じたdialogを表示
			   switch(hint_val){
			   case 0:
				   new AlertDialog.Builder(this)
					    .setTitle("Towerポイント")
					    .setMessage("15ポイント獲得した！")
					    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int which){

						    	// The total is read when OK is tapped and the award is added to
						    	// it, so a saved 30 becomes 45. hint_flag is reset to 0 so that a
						    	// later read starts from the top award.
						    	int koshin = pref.getInt("point", 0);
						    	//保存データを下記のように更新する
						    	editor = pref.edit();
						    	editor.putInt("point", koshin+15);
						    	editor.putInt("hint_flag", 0);
						    	editor.commit();

					        	// The next floor starts only after the commit, so it reads the
					        	// updated total.
					        	Intent intent = new Intent(SixFloorActivity.this.getApplication(),SevenFloorActivity.class);
								startActivity(intent);
								finish();
					        }
					    })
					    .show();
				   break;
			   case 1:
				   new AlertDialog.Builder(this)
					    .setTitle("Towerポイント")
					    .setMessage("10ポイント獲得した！")
					    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int which){
						    	int koshin = pref.getInt("point", 0);
						    	//保存データを下記のように更新する
						    	editor = pref.edit();
						    	editor.putInt("point", koshin+10);
						    	editor.putInt("hint_flag", 0);
						    	editor.commit();

						    	Intent intent = new Intent(SixFloorActivity.this.getApplication(),SevenFloorActivity.class);
								startActivity(intent);
								finish();
					        }
					    })
					    .show();
				   break;
			   case 2:
				   new AlertDialog.Builder(this)
				    .setTitle("Towerポイント")
				    .setMessage("5ポイント獲得した！")
				    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialog, int which){
				        	//保存データの更新
				        	int koshin = pref.getInt("point", 0);
					    	editor = pref.edit();
					    	editor.putInt("point", koshin+5);
					    	editor.putInt("hint_flag", 0);
					    	editor.commit();

					    	Intent intent = new Intent(SixFloorActivity.this.getApplication(),SevenFloorActivity.class);
							startActivity(intent);
							finish();
				        }
				    })
				    .show();
				   break;
			   case 3:
				   new AlertDialog.Builder(this)
				    .setTitle("Towerポイント")
				    .setMessage("ポイントを獲得できなかった。")
				    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialog, int which){
				        	//保存データを下記のように更新する
				        	int koshin = pref.getInt("point", 0);
					    	editor = pref.edit();
					    	// Adds nothing, but still clears hint_flag and advances like the other
					    	// cases.
					    	editor.putInt("point", koshin+0);
					    	editor.putInt("hint_flag", 0);
					    	editor.commit();

					        Intent intent = new Intent(SixFloorActivity.this.getApplication(),SevenFloorActivity.class);
							startActivity(intent);
							finish();
				        }
				    })
				    .show();
				   break;
			   }
		}
}
}
