/*
 * Shows an introduction typed out one character at a time, then lets the user continue to the
 * ranking screen when a network connection is available. onCreate hides the continue button and
 * sends the first message. The handler appends one character of put_txt per message and reposts
 * itself until the text runs out. Network state is captured once in onCreate and checked when the
 * button is clicked.
 */
package com.evroro.android.thetower3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class SetsumeiActivity extends Activity  implements View.OnClickListener{

	
	private TextView textView;
	private static int TIMEOUT_MESSAGE = 2;

	Button bt1;
	ConnectivityManager cm;
	NetworkInfo nInfo ;
	private static int INTERVAL = 3;
	String put_txt =("ダウンロードしていただき\nありがとうございます！\n" +
			   "第３弾は謎をとき\n各フロアーを脱出することで\n" +
			   "Towerポイントを獲得します！\nポイント制を導入し\n今までなかった脱出謎ときゲーム\nとして進化しました！\n" +
			   "各ステージ問題の画面で\nメニューキーを押すことで\nヒント３つを見ることができます！\n" +
			   "しかしヒントを見ることで\n入手できるTowerポイントは\n減少します！！\n" +
			   "ノーヒントで脱出した方は\nエリート脱出者として\n記録がされます！\nがんばってください！");
	/**
	 * Index of the next character of put_txt to show; only the handler advances it.
	 */
	int i=0;
	int back=0;
	String put_word="";
	String put_text="";
	
	/*
	 * 本文を順番通りに打っていく
	 */  
	private Handler handler = new Handler() {
	      // Each TIMEOUT_MESSAGE adds data[i] to put_text and schedules the next message 50 *
	      // INTERVAL = 150 ms later. Other message codes go to the default dispatch. Once i
	      // reaches the text length, no new message is posted and the loop ends.
	      @Override
	     public void dispatchMessage(Message msg) {
		  if(isFinishing()) return;//画面を離れたあとは何もしない
	   //本文を配列化
		  char[] data = put_txt.toCharArray();
		  //本文の文字数を取得する
		  int arr_num = data.length;
		
		  if(i < arr_num){
	    if(msg.what == TIMEOUT_MESSAGE) {
	   //今回出力する文字を算出
	     put_word = String.valueOf(data[i]);
	   //エリア内文字情報を更新
	     put_text += put_word;
	     textView.setText(put_text);
	   
	   //再度Handlerに処理してもらう
	     handler.sendEmptyMessageDelayed(TIMEOUT_MESSAGE, 50 * INTERVAL);
	   //次のカウントへ
	     i++;
	    } else {
	     //それ以外のメッセージは通常処理
	     super.dispatchMessage(msg);
	    }
	   } else {
	  
		  
	    //全文を表示し終えたので進めるボタンを表示
	    bt1.setVisibility(1);
	   }
	    
	  }
	 };
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.setsumei);
	        textView = (TextView) findViewById(R.id.textView1);    
	    bt1 = (Button)findViewById(R.id.button1);
	    bt1.setOnClickListener(this);
	    bt1.setVisibility(View.INVISIBLE);
	    //１文字づつの表示を開始
	    handler.sendEmptyMessage(TIMEOUT_MESSAGE);
	    
		 // Read once here. onClick uses this snapshot rather than a fresh query, so later changes
		 // in connectivity are not seen.
		 cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		 nInfo = cm.getActiveNetworkInfo();
	
	    }
	    /**
	     * The first Back press only shows a dialog. Pressing OK sets back to 1, so the next Back
	     * press goes to the default handling.
	     */
	    public void onBackPressed(){
	     if(back == 1) { super.onBackPressed(); return; } // 2回目のBackは終了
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

			 //通信がない場合は圏外画面へ
	     if(nInfo == null)
	    {
	         // With no active network, the click opens KengaiActivity and closes this screen.
	         Intent inte = new Intent(getApplication(), KengaiActivity.class);
	        startActivity(inte);
	        finish();
	        
	    }else{
	    if (nInfo.isConnected()) {
		// Being connected is not enough on its own: this request must return non-null before
		// moving on. If it returns null, or nInfo is not connected, the click does nothing.
		String url_chk =getData.get("http://www.google.com");

			
		if(url_chk !=null){
		//接続ＯＫの場合
		Intent i = new Intent(getApplication(), RankingActivity.class);
        startActivity(i);
        finish();
	          }
		     
		      }
	         }
	      }
}
