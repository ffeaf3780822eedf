/*
 * Types a closing story onto the screen one character at a time, then opens KaisetsuActivity with
 * a rank and a count. onCreate reads the stored "point" and picks one of six Parse classes by its
 * range. On the first visit, while save20 is still 0, it saves a new object to that class and then
 * counts the class's rows; on later visits it only counts. A successful count dismisses the
 * spinner, stores the count in score and sends the first TIMEOUT_MESSAGE, which starts the
 * handler's self-rescheduling typing loop. A failed count shows an alert whose OK button returns
 * to TenFloorActivity. The fields i, put_text and score carry state from the count callbacks
 * through the typing loop into the Intent extras.
 */
package com.evroro.android.thetower3;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import com.parse.CountCallback;
import com.parse.Parse;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.SaveCallback;

//エンディング画面
public class EpilogueActivity extends Activity{
	
	 
	 
	 /**
	  * The text the handler types out. Each char, including every line break and the trailing
	  * spaces, costs one tick of 150 ms, so the trailing spaces keep the finished text on screen a
	  * little longer before the next screen opens.
	  */
	 String put_txt="私は最後のドアを出た\n\n私の目の前に広がったものは\n\nAKBのポスターが貼ってある\n\n自分の部屋だった\n\nどうやら夢だったようだ\n\nこんな手の込んだ夢は\n\n初めてだ（笑）\n\nもうひと眠りしよう\n\nまた新たな謎を求めて\n\nThe End\n"+"      ";//変数
     /**
      * Index of the next char of put_txt to show. Only the handler reads and advances it, and once
      * it reaches the text length the next message leaves this screen.
      */
     int i=0;
	 String put_word="";//初期化
	 /**
	  * Grows by one char per tick and is set whole on the TextView, so the view always shows the
	  * first i chars of put_txt.
	  */
	 String put_text="";//表示用
	 
	 /**
	  * Reassigned in whichever branch of onCreate saves a record; only the local queries inside
	  * the callbacks are used for counting.
	  */
	 ParseObject EscapeObject=null;
	 ParseQuery query=null;
	 /**
	  * parse and pref open the same prefs file under PREF_KEY, so save20 and point are read and
	  * written in one store through either name.
	  */
	 SharedPreferences parse;

	 SharedPreferences pref;//プリファレンス
	 private static final String PREF_KEY = "preferenceTest";
     /**
      * Shown at the start of onCreate and dismissed only inside a count callback, so it covers
      * both the save and the count.
      */
     private ProgressDialog progressDialog;
 
 
     /**
      * Both constants are 3. TIMEOUT_MESSAGE is the what value the handler acts on, and INTERVAL
      * times 50 gives a 150 ms delay between chars.
      */
     private static int TIMEOUT_MESSAGE = 3;//HANDLERのための定数
     private static int INTERVAL = 3;//HANDLERのための定数
	 private TextView textView;//テキスト表示用
	 SharedPreferences.Editor editor,editor2;
	 /**
	  * Holds the row count of the chosen Parse class once a count succeeds. It stays 0 until then
	  * and is passed on as the "score" extra.
	  */
	 int score=0;
	 
	 /**
	  * Created with the no-argument constructor, so it posts to the looper of the thread that
	  * builds the activity. dispatchMessage is overridden directly, so every message runs this
	  * code rather than handleMessage.
	  */
	 private Handler handler = new Handler() {
	        public void dispatchMessage(Message msg) {
	            // Without this check, a message still queued after leaving could update the view
	            // or start KaisetsuActivity a second time.
	            if(isFinishing()) return;//画面を離れたあとは何もしない
	            
	            char[] data; // -  char型の配列を作成
	            // Rebuilt from put_txt on each message. Since put_txt is never reassigned, the
	            // length is the same on every tick.
	            data = put_txt.toCharArray(); // -  変数「put_txt」の文字列を、1文字ずつに分解
	            int arr_num = data.length;
	            
	            // While chars remain, a TIMEOUT_MESSAGE shows one more. Once i equals the length,
	            // the else branch ends the screen whatever the message's what value is.
	            if(i<arr_num){
	            	if (msg.what == TIMEOUT_MESSAGE){
	            		
	            		put_word=String.valueOf(data[i]);
	            		
	            		put_text=put_text+put_word;
	            		textView.setText(put_text);//テキスト更新
	            		
	            		// Each tick schedules the next, so after the first sendEmptyMessage from a
	            		// count callback the loop runs by itself. For example, a 100-char text
	            		// takes about 100 × 150 ms = 15 s.
	            		handler.sendEmptyMessageDelayed(TIMEOUT_MESSAGE, INTERVAL*50); 
	            		// i advances after the next message is queued. That message is delayed on
	            		// the same looper, so it runs after this increment and sees the new value.
	            		i++;
	                    
	                }else{
	                    // Messages with any other code go to the base Handler and do not advance
	                    // the text.
	                    super.dispatchMessage(msg);
	                }	
	            	}
	            
	            
	            else{
	            	
	            	

	        		// Reached on the message after the last char, 150 ms after the full text is
	        		// shown.
	        		Intent inte = new Intent(getApplication(), KaisetsuActivity.class);
	                 
	        		 // A count of 0 is raised to 1, so an empty class still passes score 1 rather
	        		 // than 0.
	        		 if(score==0){
	        			
	 	        		score=1;
	 	        		
	 	        	}
	        		// score is the row count of the player's group; for example, a count of 12
	        		// gives the extra "score" = 12.
	        		inte.putExtra("score", score);
	        		
	        		// Ranks map point ranges: 165 → 1, 140–164 → 2, 120–139 → 3, 100–119 → 4,
	        		// 50–99 → 5, 0–49 → 6. Any other point adds no "rank" extra. These are the
	        		// same ranges onCreate uses to choose the class, so rank and score describe
	        		// the same group.
	        		if(pref.getInt("point", 0)==165){//もしも165点だったら
	        			inte.putExtra("rank", 1);//特等執事のランクを渡す		
	        		}else if(pref.getInt("point", 0)<165&&pref.getInt("point", 0)>=140){
	      	        	
	 	            	inte.putExtra("rank", 2);//スーパー執事のランクを渡す
	 	        	}else if(pref.getInt("point", 0)<140&&pref.getInt("point", 0)>=120){
	      	        	
	 	            	inte.putExtra("rank", 3);//上級執事のランクを渡す
	 	        	}else if(pref.getInt("point", 0)<120&&pref.getInt("point", 0)>=100){
	      	        	
	 	            	inte.putExtra("rank", 4);//普通の執事のランクを渡す
	 	        	}else if(pref.getInt("point", 0)<100&&pref.getInt("point", 0)>=50){
	      	        	
	 	            	inte.putExtra("rank", 5);//見習い執事のランクを渡す
	 	        	}else if(pref.getInt("point", 0)<50&&pref.getInt("point", 0)>=0){
	      	        	
	 	            	// Upper bounds are exclusive and lower bounds inclusive, so each point
	 	            	// from 0 to 165 falls into exactly one branch; for example, 140 is rank 2
	 	            	// and 139 is rank 3.
	 	            	inte.putExtra("rank", 6);//ポンコツ執事のランクを渡す
	 	        	}
	        		
	        		// finish comes after startActivity, so back from the next screen does not
	        		// return here and the typing does not start again.
	        		startActivity(inte);//開始
	        		finish();//終了
	            	
	            	
                    
                }
	        }
	        
	    };
	    /**
	     * Sets up the view and spinner, then chooses a Parse class by point and either saves then
	     * counts or only counts. The typing waits until a count callback sends the first message.
	     */
	    public void onCreate(Bundle savedInstanceState) {	

	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.epilogue);
	        textView   = (TextView) findViewById(R.id.textView1);
	        // Both prefs objects must be set before the branches below read point and save20.
	        parse = getSharedPreferences(PREF_KEY, MODE_PRIVATE);
	        pref = getSharedPreferences(PREF_KEY, MODE_PRIVATE);
	        // Parse must be initialized before any ParseObject or ParseQuery below is made.
	        Parse.initialize(
				this,"YOUR_PARSE_APPLICATION_ID","YOUR_PARSE_CLIENT_KEY"
			); //パース開始

			progressDialog = new ProgressDialog(this);//プログレスダイアログ

	        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); 	//プログレスダイアログを表示するときのスタイルを設定する
			progressDialog.setMessage("脱出者の記録をしています。");//見える部分
	        // Being cancelable, the spinner can be closed with back. That only hides it; the save
	        // and the count keep running and their callbacks still start the typing or the alert.
	        progressDialog.setCancelable(true);
	        progressDialog.show();
			
			
			// save20 = 0 means no record is stored for this device yet. A failed save sets it back
			// to 0 from its callback.
			if(parse.getInt("save20", 0)==0){//まだ記録を保存していなければ
	        	
	        	 // The six ranges here match the handler's rank ranges. A point above 165 or below
	        	 // 0 matches none, so no save or count runs, the spinner stays, and the typing
	        	 // never starts.
	        	 if(pref.getInt("point", 0)==165){
						
						// The object carries no fields. Each saved row stands for one escape, so
						// the class's row count is the number of escapes recorded in this group.
						EscapeObject=new ParseObject("Elite");
						
						// The count runs whether the save worked or not. A failed save sets save20
						// back to 0, so the next visit saves again.
						EscapeObject.saveInBackground(new SaveCallback(){//テーブルに追加。保存完了後の処理
			        		 
					
	
				        	public void done(ParseException e){
				        		 if(e != null) parse.edit().putInt("save20", 0).commit();//保存できなければ次の脱出で記録し直す
				        		 // The count runs after the save finishes, so it includes the new
				        		 // row only if that save succeeded.
				        		 ParseQuery query=new ParseQuery("Elite");
				        	 			//カウントはバックグランドで
				         				query.countInBackground(new CountCallback() {

					                		// The count callback is the only place that starts the
					                		// typing. On success, score takes the count (for
					                		// example 12) before the first message is sent, so the
					                		// handler's Intent sees it.
					                		public void done(int count, ParseException e) {
					
					                    		if(e == null){//成功しているとき
					                    			
					                    			progressDialog.dismiss();//プログレスダイアログを消す
					                    			// Set before the message is sent, so the handler's
					                    			// end branch reads the final value.
					                    			score=count;//スコアにカウント数を入れる
					                    			handler.sendEmptyMessage(TIMEOUT_MESSAGE);//文字表示を開始
					                    		
					                    			Log.v("count", "count:"+count);
					                    			// 成功している場合のみ、ここでcountの値を使える
					                    		}else {//失敗しているとき
					                    			
					                    			progressDialog.dismiss();//プログレスダイアログを消す
					                    			if(isFinishing()) return;//画面を離れたあとは警告しない
					                    			//アラートダイアログを表示する。
					                    			new AlertDialog.Builder(EpilogueActivity.this)
					                    			.setTitle("警告")
					                    			.setMessage("ネットワークエラー発生！")
					                    			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					    								// OK returns to the tenth floor screen. save20 is 1
					    								// by then only if the save worked, so the next visit
					    								// only counts.
					    								public void onClick(DialogInterface dialog,
					    										int whichButton) {
				                							//10階の画面に戻る
				                							Intent i=new Intent(getApplication(), TenFloorActivity.class);
				                							// OK goes back to TenFloorActivity and closes this
				                							// screen, so after a failed count the text is never
				                							// typed and KaisetsuActivity is not opened.
				                							startActivity(i);
				                							finish();//終了
					    								}
					    							})
					    							.show();
					                    		}
					                		}
				         				});

			        	 }
		
			        	 });
					//エリートだったら
						editor2=parse.edit();//エディタを入れる
					// Committed right after the save is started. commit writes synchronously
					// before onCreate goes on, and the save's callback clears it if the save fails.
					editor2.putInt("save20", 1);
					editor2.commit();//完了 
					}else if(pref.getInt("point", 0)<165&&pref.getInt("point", 0)>=140){
						
						// Same save-then-count steps as the Elite branch, for points 140–164 and
						// the "Super" class.
						EscapeObject=new ParseObject("Super");
						
						EscapeObject.saveInBackground(new SaveCallback(){//テーブルに追加。保存完了後の処理
			        		 
					
						
	
				        	public void done(ParseException e){
				        		 // As in every save branch, a failed save clears save20 before
				        		 // counting, so the next visit saves again.
				        		 if(e != null) parse.edit().putInt("save20", 0).commit();//保存できなければ次の脱出で記録し直す
				        		 ParseQuery query=new ParseQuery("Super");
				        	 			//カウントはバックグランドで
				         				query.countInBackground(new CountCallback() {

					                		public void done(int count, ParseException e) {
					
					                    		if(e == null){//成功しているとき
					                    			
					                    			progressDialog.dismiss();//プログレスダイアログを消す
					                    			score=count;//スコアにカウント数を入れる
					                    			handler.sendEmptyMessage(TIMEOUT_MESSAGE);//文字表示を開始
					                    		
					                    			Log.v("count", "count:"+count);
					                    			// 成功している場合のみ、ここでcountの値を使える
					                    		}else {//失敗しているとき
					                    			
					                    			progressDialog.dismiss();//プログレスダイアログを消す
					                    			if(isFinishing()) return;//画面を離れたあとは警告しない
					                    			//アラートダイアログを表示する。
					                    			new AlertDialog.Builder(EpilogueActivity.this)
					                    			.setTitle("警告")
					                    			.setMessage("ネットワークエラー発生！")
					                    			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					    								public void onClick(DialogInterface dialog,
					    										int whichButton) {
				                							//10階の画面に戻る
				                							Intent i=new Intent(getApplication(), TenFloorActivity.class);
				                							startActivity(i);
				                							finish();//終了
					    								}
					    							})
					    							.show();
					                    		}
					                		}
				         				});

			        	 }
		
			        	 });
						
							editor2=parse.edit();//エディタを入れる
						
					
					// Set to 1 right after the save is started, like in the Elite branch; the save
					// callback above undoes it if the save fails.
					editor2.putInt("save20", 1);
					editor2.commit();//完了
					}else if(pref.getInt("point", 0)<140&&pref.getInt("point", 0)>=120){
						
						// Same steps for points 120–139 and the "Jokyu" class.
						EscapeObject=new ParseObject("Jokyu");
						
						EscapeObject.saveInBackground(new SaveCallback(){//テーブルに追加。保存完了後の処理
			        		 
					
					
	
				        	public void done(ParseException e){
				        		 if(e != null) parse.edit().putInt("save20", 0).commit();//保存できなければ次の脱出で記録し直す
				        		 ParseQuery query=new ParseQuery("Jokyu");
				        	 			//カウントはバックグランドで
				         				query.countInBackground(new CountCallback() {

					                		public void done(int count, ParseException e) {
					
					                    		if(e == null){//成功しているとき
					                    			
					                    			progressDialog.dismiss();//プログレスダイアログを消す
					                    			score=count;//スコアにカウント数を入れる
					                    			handler.sendEmptyMessage(TIMEOUT_MESSAGE);//文字表示を開始
					                    		
					                    			Log.v("count", "count:"+count);
					                    			// 成功している場合のみ、ここでcountの値を使える
					                    		}else {//失敗しているとき
					                    			
					                    			progressDialog.dismiss();//プログレスダイアログを消す
					                    			if(isFinishing()) return;//画面を離れたあとは警告しない
					                    			//アラートダイアログを表示する。
					                    			new AlertDialog.Builder(EpilogueActivity.this)
					                    			.setTitle("警告")
					                    			.setMessage("ネットワークエラー発生！")
					                    			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					    								public void onClick(DialogInterface dialog,
					    										int whichButton) {
				                							//10階の画面に戻る
				                							Intent i=new Intent(getApplication(), TenFloorActivity.class);
				                							startActivity(i);
				                							finish();//終了
					    								}
					    							})
					    							.show();
					                    		}
					                		}
				         				});

			        	 }
		
			        	 });
						
							editor2=parse.edit();//エディタを入れる
						
					
					editor2.putInt("save20", 1);
					editor2.commit();//完了
					}else if(pref.getInt("point", 0)<120&&pref.getInt("point", 0)>=100){
						
						// Same steps for points 100–119 and the "Futsu" class.
						EscapeObject=new ParseObject("Futsu");
						
						EscapeObject.saveInBackground(new SaveCallback(){//テーブルに追加。保存完了後の処理
			        		 
					
						
	
				        	public void done(ParseException e){
				        		 if(e != null) parse.edit().putInt("save20", 0).commit();//保存できなければ次の脱出で記録し直す
				        		 ParseQuery query=new ParseQuery("Futsu");
				        	 			//カウントはバックグランドで
				         				query.countInBackground(new CountCallback() {

					                		public void done(int count, ParseException e) {
					
					                    		if(e == null){//成功しているとき
					                    			
					                    			progressDialog.dismiss();//プログレスダイアログを消す
					                    			score=count;//スコアにカウント数を入れる
					                    			handler.sendEmptyMessage(TIMEOUT_MESSAGE);//文字表示を開始
					                    		
					                    			Log.v("count", "count:"+count);
					                    			// 成功している場合のみ、ここでcountの値を使える
					                    		}else {//失敗しているとき
					                    			
					                    			progressDialog.dismiss();//プログレスダイアログを消す
					                    			if(isFinishing()) return;//画面を離れたあとは警告しない
					                    			//アラートダイアログを表示する。
					                    			new AlertDialog.Builder(EpilogueActivity.this)
					                    			.setTitle("警告")
					                    			.setMessage("ネットワークエラー発生！")
					                    			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					    								public void onClick(DialogInterface dialog,
					    										int whichButton) {
				                							//10階の画面に戻る
				                							Intent i=new Intent(getApplication(), TenFloorActivity.class);
				                							startActivity(i);
				                							finish();//終了
					    								}
					    							})
					    							.show();
					                    		}
					                		}
				         				});

			        	 }
		
			        	 });
						
							editor2=parse.edit();//エディタを入れる
						
					
					editor2.putInt("save20", 1);
					editor2.commit();//完了
					}else if(pref.getInt("point", 0)<100&&pref.getInt("point", 0)>=50){
						
						// Same steps for points 50–99 and the "Minarai" class.
						EscapeObject=new ParseObject("Minarai");
						
						EscapeObject.saveInBackground(new SaveCallback(){//テーブルに追加。保存完了後の処理
			        		 
					
						
	
				        	public void done(ParseException e){
				        		 if(e != null) parse.edit().putInt("save20", 0).commit();//保存できなければ次の脱出で記録し直す
				        		 ParseQuery query=new ParseQuery("Minarai");
				        	 			//カウントはバックグランドで
				         				query.countInBackground(new CountCallback() {

					                		public void done(int count, ParseException e) {
					
					                    		if(e == null){//成功しているとき
					                    			
					                    			progressDialog.dismiss();//プログレスダイアログを消す
					                    			score=count;//スコアにカウント数を入れる
					                    			handler.sendEmptyMessage(TIMEOUT_MESSAGE);//文字表示を開始
					                    		
					                    			Log.v("count", "count:"+count);
					                    			// 成功している場合のみ、ここでcountの値を使える
					                    		}else {//失敗しているとき
					                    			
					                    			progressDialog.dismiss();//プログレスダイアログを消す
					                    			if(isFinishing()) return;//画面を離れたあとは警告しない
					                    			//アラートダイアログを表示する。
					                    			new AlertDialog.Builder(EpilogueActivity.this)
					                    			.setTitle("警告")
					                    			.setMessage("ネットワークエラー発生！")
					                    			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					    								public void onClick(DialogInterface dialog,
					    										int whichButton) {
				                							//10階の画面に戻る
				                							Intent i=new Intent(getApplication(), TenFloorActivity.class);
				                							startActivity(i);
				                							finish();//終了
					    								}
					    							})
					    							.show();
					                    		}
					                		}
				         				});

			        	 }
		
			        	 });
						
							editor2=parse.edit();//エディタを入れる
						
					
					editor2.putInt("save20", 1);
					editor2.commit();//完了
					}else if(pref.getInt("point", 0)<50&&pref.getInt("point", 0)>=0){
						
						// Same steps for points 0–49 and the "Heppoko" class.
						EscapeObject=new ParseObject("Heppoko");
						
						EscapeObject.saveInBackground(new SaveCallback(){//テーブルに追加。保存完了後の処理
			        		 
					
						
	
				        	public void done(ParseException e){
				        		 if(e != null) parse.edit().putInt("save20", 0).commit();//保存できなければ次の脱出で記録し直す
				        		 ParseQuery query=new ParseQuery("Heppoko");
				        	 			//カウントはバックグランドで
				         				query.countInBackground(new CountCallback() {

					                		public void done(int count, ParseException e) {
					
					                    		if(e == null){//成功しているとき
					                    			
					                    			progressDialog.dismiss();//プログレスダイアログを消す
					                    			score=count;//スコアにカウント数を入れる
					                    			handler.sendEmptyMessage(TIMEOUT_MESSAGE);//文字表示を開始
					                    		
					                    			Log.v("count", "count:"+count);
					                    			// 成功している場合のみ、ここでcountの値を使える
					                    		}else {//失敗しているとき
					                    			
					                    			progressDialog.dismiss();//プログレスダイアログを消す
					                    			if(isFinishing()) return;//画面を離れたあとは警告しない
					                    			//アラートダイアログを表示する。
					                    			new AlertDialog.Builder(EpilogueActivity.this)
					                    			.setTitle("警告")
					                    			.setMessage("ネットワークエラー発生！")
					                    			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					    								public void onClick(DialogInterface dialog,
					    										int whichButton) {
				                							//10階の画面に戻る
				                							Intent i=new Intent(getApplication(), TenFloorActivity.class);
				                							startActivity(i);
				                							finish();//終了
					    								}
					    							})
					    							.show();
					                    		}
					                		}
				         				});

			        	 }
		
			        	 });
						//ポンコツ執事だったら
							editor2=parse.edit();//エディタを入れる
						
					// After this commit, later visits take the count-only branch unless the save
					// callback resets save20 to 0.
					editor2.putInt("save20", 1);
					editor2.commit();//完了
					}//分岐
				}//if
	    	else{//既に記録を保存済みのとき
	        	
	        	
 			// A record is already stored, so only the count runs, in the class chosen by the same
 			// point ranges. score then shows the current size of the group without adding a row.
 			if(pref.getInt("point", 0)==165){//特等執事だったら
 				ParseQuery query=new ParseQuery("Elite");
 				//カウントはバックグランドで
 				query.countInBackground(new CountCallback() {

 	                // Same success and failure handling as the count after a save: on success the
 	                // spinner closes, score takes the count and the typing starts; on failure an
 	                // alert leads back to TenFloorActivity.
 	                public void done(int count, ParseException e) {

 	                    if(e == null){//成功しているとき
 	                    	progressDialog.dismiss();//プログレスダイアログを消す
 	                        // 成功している場合のみ、ここでcountの値を使える
	                    		score=count;//スコアにカウント数を入れる
	                    			// Sending the message here is the first step of the typing
	                    			// loop; each later tick is scheduled by the handler itself.
	                    			handler.sendEmptyMessage(TIMEOUT_MESSAGE);//文字表示を開始
 	                    		
 	                    			
 	                    			Log.v("count", "count:"+count);
 	                    		
 	                    }else {//失敗しているとき
 	                    	progressDialog.dismiss();//プログレスダイアログを消す
 	                    	if(isFinishing()) return;//画面を離れたあとは警告しない
 	                    	//アラートダイアログを表示する。
 	                    	new AlertDialog.Builder(EpilogueActivity.this)
 	                    	.setTitle("警告")
 	                    	.setMessage("ネットワークエラー発生！")
 	                    	.setPositiveButton("OK", new DialogInterface.OnClickListener() {
 								public void onClick(DialogInterface dialog,
 										int whichButton) {
             							//10階の画面に戻る
             							Intent i=new Intent(getApplication(), TenFloorActivity.class);
             							startActivity(i);
             							finish();//終了
 								}
 							})
 							.show();
 	                    }
 	                }
 				});
									 
 				//特等執事だったら
 	        	}else if(pref.getInt("point", 0)<165&&pref.getInt("point", 0)>=140){
 	        	 // Count-only branch for points 140–164 in the "Super" class.
 	        	 ParseQuery query=new ParseQuery("Super");
 	        	//カウントはバックグランドで
 	        	query.countInBackground(new CountCallback() {

 	                public void done(int count, ParseException e) {

 	                    if(e == null){//成功しているとき
 	                    	progressDialog.dismiss();//プログレスダイアログを消す
	                    			score=count;//スコアにカウント数を入れる
	                    			handler.sendEmptyMessage(TIMEOUT_MESSAGE);//文字表示を開始
 	                    		
	                    			Log.v("count", "count:"+count);
 	                    }else {//失敗しているとき
 	                    	progressDialog.dismiss();//プログレスダイアログを消す
 	                    	if(isFinishing()) return;//画面を離れたあとは警告しない
 	                    	//アラートダイアログを表示する。
 	                    	new AlertDialog.Builder(EpilogueActivity.this)
 	                    	.setTitle("警告")
 	                    	.setMessage("ネットワークエラー発生！")
 	                    	.setPositiveButton("OK", new DialogInterface.OnClickListener() {
 								public void onClick(DialogInterface dialog,
 										int whichButton) {
             							//10階の画面に戻る
             							Intent i=new Intent(getApplication(), TenFloorActivity.class);
             							startActivity(i);
             							finish();//終了
 								}
 							})
 							.show();
 	                    }
 	                }
 				});
			//スーパー執事だったら
	        	}else if(pref.getInt("point", 0)<140&&pref.getInt("point", 0)>=120){
	        	 // Count-only branch for points 120–139 in the "Jokyu" class.
	        	 ParseQuery query=new ParseQuery("Jokyu");
 	        	//カウントはバックグランドで
 	        	query.countInBackground(new CountCallback() {

 	                public void done(int count, ParseException e) {

 	                    if(e == null){//成功しているとき
 	                    	progressDialog.dismiss();//プログレスダイアログを消す
	                   
 	                    			score=count;//スコアにカウント数を入れる

		                    			handler.sendEmptyMessage(TIMEOUT_MESSAGE);//文字表示を開始
 	                    			// 成功している場合のみ、ここでcountの値を使える
	                    			Log.v("count", "count:"+count);
 	                    }else {//失敗しているとき
 	                    	progressDialog.dismiss();//プログレスダイアログを消す
 	                    	if(isFinishing()) return;//画面を離れたあとは警告しない
 	                    	//アラートダイアログを表示する。
 	                    	new AlertDialog.Builder(EpilogueActivity.this)
 	                    	.setTitle("警告")
 	                    	.setMessage("ネットワークエラー発生！")
 	                    	.setPositiveButton("OK", new DialogInterface.OnClickListener() {
 								public void onClick(DialogInterface dialog,
 										int whichButton) {
             							//10階の画面に戻る
             							Intent i=new Intent(getApplication(), TenFloorActivity.class);
             							startActivity(i);
             							finish();//終了
 								}
 							})
 							.show();
 	                    }
 	                }
 				});
				//上級執事だったら
	        	}else if(pref.getInt("point", 0)<120&&pref.getInt("point", 0)>=100){
	        	 // Count-only branch for points 100–119 in the "Futsu" class.
	        	 ParseQuery query=new ParseQuery("Futsu");
 	        	//カウントはバックグランドで
 	        	query.countInBackground(new CountCallback() {

 	                public void done(int count, ParseException e) {

 	                    if(e == null){//成功しているとき
 	                    	progressDialog.dismiss();//プログレスダイアログを消す
 	                        // 成功している場合のみ、ここでcountの値を使える
	                   
 	                    			score=count;//スコアにカウント数を入れる
	                    			handler.sendEmptyMessage(TIMEOUT_MESSAGE);//文字表示を開始
	                    			
	                    			Log.v("count", "count:"+count);
 	                    }else {//失敗しているとき
 	                    	progressDialog.dismiss();//プログレスダイアログを消す
 	                    	if(isFinishing()) return;//画面を離れたあとは警告しない
 	                    	//アラートダイアログを表示する。
 	                    	new AlertDialog.Builder(EpilogueActivity.this)
 	                    	.setTitle("警告")
 	                    	.setMessage("ネットワークエラー発生！")
 	                    	.setPositiveButton("OK", new DialogInterface.OnClickListener() {
 								public void onClick(DialogInterface dialog,
 										int whichButton) {
             							//10階の画面に戻る
             							Intent i=new Intent(getApplication(), TenFloorActivity.class);
             							startActivity(i);
             							finish();//終了
 								}
 							})
 							.show();
 	                    }
 	                }
 				});
				//普通の執事だったら
	        	}else if(pref.getInt("point", 0)<100&&pref.getInt("point", 0)>=50){
	        	 // Count-only branch for points 50–99 in the "Minarai" class.
	        	 ParseQuery query=new ParseQuery("Minarai");
 	        	//カウントはバックグランドで
 	        	query.countInBackground(new CountCallback() {

 	                public void done(int count, ParseException e) {

 	                    if(e == null){//成功しているとき
 	                    	progressDialog.dismiss();//プログレスダイアログを消す
	                    			score=count;//スコアにカウント数を入れる
	                    			handler.sendEmptyMessage(TIMEOUT_MESSAGE);//文字表示を開始
					                    			// 成功している場合のみ、ここでcountの値を使える
					                    			Log.v("count", "count:"+count);
	                    }else {//失敗しているとき
	                    	progressDialog.dismiss();//プログレスダイアログを消す
	                    	if(isFinishing()) return;//画面を離れたあとは警告しない
	                    	//アラートダイアログを表示する。
	                    	new AlertDialog.Builder(EpilogueActivity.this)
	                    	.setTitle("警告")
	                    	.setMessage("ネットワークエラー発生！")
	                    	.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
		                           	//10階の画面に戻る
                                    Intent i=new Intent(getApplication(), TenFloorActivity.class);
	            					startActivity(i);
	            					finish();//終了    
								}
							})
							.show();
	                    }
	                }
				});
				//見習い執事だったら
	        	}else if(pref.getInt("point", 0)<50&&pref.getInt("point", 0)>=0){
	        	 // Count-only branch for points 0–49 in the "Heppoko" class; a point outside 0–165
	        	 // skips every branch here as well.
	        	 ParseQuery query=new ParseQuery("Heppoko");
 	        	//カウントはバックグランドで
 	        	query.countInBackground(new CountCallback() {

 	                public void done(int count, ParseException e) {

 	                    if(e == null){//成功しているとき
 	                    	progressDialog.dismiss();//プログレスダイアログを消す
	                    			score=count;//スコアにカウント数を入れる
	                    			handler.sendEmptyMessage(TIMEOUT_MESSAGE);//文字表示を開始
					                    			// 成功している場合のみ、ここでcountの値を使える
					                    			Log.v("count", "count:"+count);
					
	                    }else {//失敗しているとき
	                    	progressDialog.dismiss();//プログレスダイアログを消す
	                    	// Once the screen is closing, showing a dialog on this activity is
	                    	// skipped, so back during the count leads to no alert.
	                    	if(isFinishing()) return;//画面を離れたあとは警告しない
	                    	//アラートダイアログを表示する。
	                    	new AlertDialog.Builder(EpilogueActivity.this)
	                    	.setTitle("警告")
	                    	.setMessage("ネットワークエラー発生！")
	                    	.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
		                           	//10階の画面に戻る
                                    Intent i=new Intent(getApplication(), TenFloorActivity.class);
	            					startActivity(i);
	            					// Closing here means the OK path and the handler's end path
	            					// both leave this screen through finish.
	            					finish();//終了     
								}
							})
							.show();
	                    }
	                }
				});
	        }//ポンコツ執事
	    	}
	        	
		
	    
	}//onCreate
   
   
	     
	    
	    
}//メインクラス
