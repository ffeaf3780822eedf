/*
 * Plays a prologue as a typewriter effect, then hands over to StartActivity. onCreate posts one
 * TIMEOUT_MESSAGE to the handler. Each tick appends the character at index i of put_txt to
 * put_text, shows it and schedules the next tick. Once i reaches the text length, the next tick
 * starts StartActivity and finishes this screen. Leaving with Back needs a confirmation dialog
 * first.
 */
package com.evroro.android.thetower3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

public class PrologueActivity extends Activity {
	
	/**
	 * The what code of every self-posted typing tick.
	 */
	private static int TIMEOUT_MESSAGE = 3;
	/**
	 * Multiplied by 50 to give the delay between characters: 3 * 50 = 150 ms.
	 */
	private static int INTERVAL = 3;
	
    private TextView textView;
    
    /**
     * Becomes 1 only when OK is pressed in the Back dialog; after that the next Back press leaves.
     */
    int back = 0;
    
	String put_word = "";
	/**
	 * The text typed so far, one character longer after each tick.
	 */
	String put_text = "";
    
	String put_txt = "私は潜水艦で脱出したあと\n\nしばらく海底を突き進んだ\n\nこれで地上に戻れると\n思ったのだが・・・\n\nしばらくすると前方に突如ある\n建物が出現した！\n\nしかも燃料切れのサインが点灯！\n\n最悪だ・・・\n幸い潜水服がある\n\n\n入るしかない";
	/**
	 * Index of the next character to show; it is shared with the handler and decides when to
	 * leave.
	 */
	int i = 0;
	
	

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prologue);
        textView = (TextView)findViewById(R.id.textView1);
        // Starts the chain at once; each handled tick schedules the next one.
        handler.sendEmptyMessage(TIMEOUT_MESSAGE);
	}
	
	/**
	 * Types put_txt one character per message, then moves on. Once the screen is finishing, every
	 * message is dropped; otherwise each, whatever its what, is checked against i first.
	 */
	private Handler handler = new Handler() {
    	@Override
    	public void dispatchMessage(Message msg) {
    		if(isFinishing()) return;//画面を離れたあとは何もしない
        	/**引数のMessageがTIMEOUT_MESSAGE*/
    		char[] data = put_txt.toCharArray();
    		int arr_num = data.length;
    		if(i < arr_num){
        		if(msg.what == TIMEOUT_MESSAGE) {
        			put_word = String.valueOf(data[i]);
        
    				put_text = put_text + put_word;
            		textView.setText(put_text);
            		/**"INTERVAL*50" 分経ったあと再びTIMEOUT_MESSAGEのMessageをgive*/
            		handler.sendEmptyMessageDelayed(TIMEOUT_MESSAGE, INTERVAL*50);
            		// Advanced after scheduling; the delayed tick runs later on this thread, so it
            		// reads the new index.
            		i++;
            	} else {
            		/**引数のMessageが自分でセットしたMessageでない場合は*/
            		/**基底のメソッドを呼ぶ*/
            		super.dispatchMessage(msg);
            	}
        	}else{
        		// Reached by the first tick after the last character, so the final text stays
        		// visible for one interval.
        		Intent inte = new Intent(getApplication(), StartActivity.class);
                startActivity(inte);
                finish();
        	}
        }
    };
    

    @Override
    public void onBackPressed() {
        if(back == 1){
            super.onBackPressed();
            return;
        }
        // AlertDialog.Builder インスタンス作成
                   new AlertDialog.Builder(this)
                   .setTitle("確認")
                   .setMessage("もう一度Backキーをタップすると終了します。途中データは自動保存されます。")
                   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int whichButton) {
                    	   // Only OK arms the exit; closing the dialog another way leaves back at
                    	   // 0.
                    	   back = 1;
                       }
                   })
                   .show();
    }
    
}
