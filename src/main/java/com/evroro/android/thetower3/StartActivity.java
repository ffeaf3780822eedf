/*
 * Runs the opening screen of the tower game. On create it records the floor and checks whether the
 * network is reachable. On a first connected run it registers a Chale object with Parse, then
 * shows the saved points. The door path overwrites the point total according to the saved hint
 * level and moves to OneFloorActivity, while the other image leads to AngoActivity. pref and parse
 * open the same preferences file, so net_f1 and save sit beside point and floor.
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

import com.parse.Parse;
import com.parse.ParseObject;
import com.parse.ParseQuery;

public class StartActivity extends Activity implements View.OnClickListener {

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
		setContentView(R.layout.start);

		Intent intent = getIntent();
		// A missing "hantei" extra gives 0, so only an explicit 1 opens the door.
		int data = intent.getIntExtra("hantei", 0);
		if(data == 1){
			//ドアの絵を表示させる
			ImageView imageView = (ImageView)findViewById(R.id.imageView2);
			imageView.setBackgroundResource(R.drawable.door_open);
			imageView.setOnClickListener(this);
			flag = 2;
		}else{
			ImageView imageView2 = (ImageView)findViewById(R.id.imageView3);
			imageView2.setOnClickListener(this);
		}
		//セーブデータからポイントをロードする
		pref = getSharedPreferences(PREF_KEY, MODE_PRIVATE);
		editor = pref.edit();
		// Records 11 as the floor on every entry.
		editor.putInt("floor", 11);
        editor.commit();
        //parse.comへの接続
		parse = getSharedPreferences(PREF_KEY, MODE_PRIVATE);
        cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        // Returns null when no network is active, which the first branch treats as offline.
        nInfo = cm.getActiveNetworkInfo();

        // net_f1 is set to 1 in three cases: no active network, an inactive one, or a test fetch
        // that returns null. No branch here writes 0.
        if(nInfo == null){
        	editor2 = parse.edit();//ネットなしフラグを立てる
            editor2.putInt("net_f1",1);
            editor2.commit();
        }else{
        	if(nInfo.isConnected()){//ネットワークに接続中
        		// Only a non-null reply counts as online and allows the first-run registration
        		// below.
        		String resStr = getData.get("http://www.google.com");
            	if(resStr != null){
            		//初回起動時ならばChaleクラスにデータを保存
            	//初回起動どうかは端末のセーブデータを読み出して確認する
            		if(parse.getInt("save",0) == 0){
            		//はじめて起動するのでセーブデータの登録
	            		//Parseのインスタンスを初期化する
	    				Parse.initialize(this,"YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
	    				//フォーマット：ParseObject オブジェクト名 = new ParseObject("クラス名")
	     				EscapeObject = new ParseObject("Chale");
	    				//非同期で保存する
	     				EscapeObject.saveInBackground();
	     				//保存データを更新（初回起動フラグオン）
	     				editor2 = parse.edit();//設定データをセット
	     				// Set to 1 as soon as the background save starts, without waiting for its
	     				// result. Later launches skip the block whatever the outcome of the save.
	     				editor2.putInt("save",1);
	     				editor2.commit();
            		}
            	}else{
            		//ネットワークには接続されているが、グーグルに接続できない
            		editor2 = parse.edit();//ネットなしフラグを立てる
                    editor2.putInt("net_f1",1);
                    editor2.commit();
            	}
        	}else{//ネットワークに接続ができない
        		editor2 = parse.edit();//ネットなしフラグを立てる
                editor2.putInt("net_f1",1);
                editor2.commit();
        	}
        }

	  //Tower点数の表示
		TextView textview1 = (TextView) findViewById(R.id.textview1);
		// Shows 0 when no point key exists yet.
		textview1.setText("現在のTowerポイント："+pref.getInt("point", 0));

	}
	//2回目のBackキーで終了する
	@Override
	public void onBackPressed() {
		  // The first press shows the dialog. A dismissal without OK leaves back at 0, so the next
		  // press shows the dialog again.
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
			 Intent nextActivity = new Intent(getApplication(),AngoActivity.class);
			 startActivity(nextActivity);
			 this.finish();
		}else if(v.getId() == R.id.imageView2){
			//現在の持ってるhintの数に応じてメッセージを変える
			int hint_val = pref.getInt("hint_flag", 0);
//			hintフラグに応じたdialogを表示
			   switch(hint_val){
			   // Awards match the hint level: 0 gives 15, 1 gives 10, 2 gives 5 and 3 gives 0.
			   // Other values match no case, and nothing happens.
			   case 0:
				   new AlertDialog.Builder(this)
					    .setTitle("Towerポイント")
					    .setMessage("15ポイント獲得した！")
					    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int which){
					        	//保存データの更新
					        	//point=15,hint_flagを0クリア
						    	editor = pref.edit();
						    	// Overwrites rather than adds, so any total left from an earlier
						    	// run is replaced; a saved 80 becomes 15.
						    	editor.putInt("point", 15);
						    	editor.putInt("hint_flag", 0);
						    	editor.commit();

				    	 		// Starting OneFloorActivity after the commit means it reads the
				    	 		// new total, and finish keeps this screen from staying beneath it.
				    	 		Intent intent = new Intent(StartActivity.this.getApplication(),OneFloorActivity.class);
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
					        	//保存データの更新
					        	//point=10,hint_flagを0クリア
						    	editor = pref.edit();
						    	editor.putInt("point", 10);
						    	editor.putInt("hint_flag", 0);
						    	editor.commit();

				    	 		Intent intent = new Intent(StartActivity.this.getApplication(),OneFloorActivity.class);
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
				        	//point=5,hint_flagを0クリア
					    	editor = pref.edit();
					    	editor.putInt("point", 5);
					    	editor.putInt("hint_flag", 0);
					    	editor.commit();

			    	 		Intent intent = new Intent(StartActivity.this.getApplication(),OneFloorActivity.class);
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
				        	//保存データの更新
				        	//point=0、hint_flagを0クリア
					    	editor = pref.edit();
					    	// Even with no award, the total is reset and the game moves on like
					    	// the other cases.
					    	editor.putInt("point", 0);
					    	editor.putInt("hint_flag", 0);
					    	editor.commit();

			    	 		Intent intent = new Intent(StartActivity.this.getApplication(),OneFloorActivity.class);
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
