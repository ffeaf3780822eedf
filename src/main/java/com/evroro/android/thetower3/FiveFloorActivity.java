/*
 * Runs a floor screen where a hidden door is raised by holding a finger on the screen. Double taps
 * on the door image go through a GestureDetector, and the third one arms the door. After that, a
 * press on the rest of the screen starts a 100 ms Timer whose ticks are posted to the UI thread
 * and move the door up. When it reaches the top, the exit image becomes clickable. Clicking the
 * exit adds points based on the stored "hint_flag" and opens SixFloorActivity. Progress lives in
 * fields, and the point total and floor are kept in the "preferenceTest" SharedPreferences.
 */
package com.evroro.android.thetower3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.Timer;
import java.util.TimerTask;

public class FiveFloorActivity extends Activity implements View.OnClickListener{
	
	private static final String PREF_KEY = "preferenceTest";
	/**
	 * Counts timer ticks since the last onResume; the door moves only once this passes 20, that is
	 * after about two seconds of holding.
	 */
	int flag = 0;
	/**
	 * Number of double taps seen on the door; at 3 or more, a press on the screen can start the
	 * timer.
	 */
	int dtap_flag = 0;
	/**
	 * Set to 1 once the door reaches the top; from then on onTouchEvent ignores every touch.
	 */
	int finish_flag = 0;
	int back = 0;
	/**
	 * Bottom margin of the door in pixels, measured from the bottom of imageView7: 71 at rest, 276
	 * at the top.
	 */
	int y = 71;
	ConnectivityManager cm;
	private Vibrator vib;
	private GestureDetector gesDetect;
	SharedPreferences pref;
	SharedPreferences parse;
	SharedPreferences.Editor editor;
    SharedPreferences.Editor editor2;
    /**
     * One LayoutParams instance is reused for every move, so the same two rules are added to it
     * again on each tick.
     */
    RelativeLayout.LayoutParams params;
    ParseObject EscapeObject = null;
    ParseQuery query = null;
    
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.five);
		ImageView door = (ImageView)findViewById(R.id.imageView2);
		// Returning true consumes every touch on the door, so presses on the door only feed the
		// gesture detector and never reach the activity's onTouchEvent.
		door.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				gesDetect.onTouchEvent(event);
				return true;
			}
		});
		
		ImageView kami = (ImageView)findViewById(R.id.imageView3);
		kami.setOnClickListener(this);
		
		
		// Touches arrive only after onCreate returns, so gesDetect is set before the door listener
		// above can use it.
		this.gesDetect = new GestureDetector(this, onGestureListener);
		pref = getSharedPreferences(PREF_KEY , MODE_PRIVATE);
		editor = pref.edit();
		// "floor" is written as 6 each time this screen is created.
		editor.putInt("floor",6);
		editor.commit();
		
		
		cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		
		TextView text1 = (TextView)findViewById(R.id.textview1);
		// Shows the saved point total, or 0 if none has been saved.
		text1.setText("現在のTowerポイント："+pref.getInt("point", 0));
		
		vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		params  = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT ,android.view.ViewGroup.LayoutParams.WRAP_CONTENT  );
	}
	
	/**
	 * mTimer is non-null only while the rising animation runs; ACTION_DOWN checks this so a second
	 * timer is never started.
	 */
	Timer mTimer = null;
	/**
	 * The Handler is created with the activity on the main thread, so runnables posted to it run
	 * on the UI thread.
	 */
	Handler mHandler = new Handler();
	/**
	 * Receives only touches that no view consumed; it starts the rise on a press and resets the
	 * door on a release.
	 */
	public boolean onTouchEvent(MotionEvent event){
		if(finish_flag == 0){
		switch(event.getAction()) { 
		case MotionEvent.ACTION_DOWN: 
			// The rise needs at least three double taps on the door first, and only one timer may
			// run at a time.
			if(dtap_flag >= 3 && mTimer == null){
				// The timer runs as a daemon thread; its first tick comes after 100 ms and then
				// one every 100 ms.
				mTimer = new Timer(true);
				mTimer.schedule(new TimerTask() {
					 public void run() {
			                  // TimerTask runs on the timer's own thread, and views may only be
			                  // changed on the UI thread, so each tick is posted to mHandler.
			                  mHandler.post( new Runnable() {
			                     public void run() {
			                    	 flag++;
			                    	 // Ticks 1 to 20 only count. From tick 21 on, y grows by 5, so
			                    	 // 71 + 41 × 5 = 276 is reached on tick 61, about 6.1 s after
			                    	 // the press.
			                    	 if(flag>20){
			                    		 y += 5;
			                    		 params.addRule(RelativeLayout.CENTER_HORIZONTAL);
	        		                    	params.addRule(RelativeLayout.ALIGN_BOTTOM,  R.id.imageView7);
	        		                    	params.setMargins(0,0,0,y);
	        		                    	
	        								ImageView door = (ImageView)findViewById(R.id.imageView2);
	        		                    door.setLayoutParams(params);
			                    	 }
			                    	 
			                    	 // The equality test works because 276 − 71 is a multiple of
			                    	 // the 5-pixel step, so y lands on 276 exactly.
			                    	 if(y == 276){
				                    	vib.vibrate(1000);
				                    	ImageView exit = (ImageView)findViewById(R.id.imageView6);
	                            		// The exit gets its click listener only here, so the point
	                            		// award in onClick cannot happen before the door is fully
	                            		// up.
	                            		exit.setOnClickListener(FiveFloorActivity.this);
	                            		ImageView hint = (ImageView)findViewById(R.id.imageView4);
	                            		hint.setBackgroundResource(R.drawable.button1);
	                            		finish_flag = 1;
	                            		// Cancelling from inside the posted runnable stops further
	                            		// ticks, and nulling mTimer keeps onDestroy and ACTION_UP
	                            		// from acting on it again.
	                            		mTimer.cancel();
	            		                mTimer = null;
				                     }
			                     } // end of run
			                  }); // end of handler
					 } // end of run
				 }, 100, 100);
			}
		    break; 
		case MotionEvent.ACTION_UP://予期せぬタップアップ
			// Lifting the finger after the door has started moving vibrates briefly, puts the door
			// back at 71 and stops the timer. flag is not reset, so the next press moves the door
			// from its first tick.
			if(flag>20 && mTimer != null){
				vib.vibrate(200);
					params.addRule(RelativeLayout.CENTER_HORIZONTAL);
					params.addRule(RelativeLayout.ALIGN_BOTTOM,  R.id.imageView7);
					params.setMargins(0,0,0,y);
					y = 71;
					params.setMargins(0,0,0,y);
					ImageView door = (ImageView)findViewById(R.id.imageView2);
					door.setLayoutParams(params);
					mTimer.cancel();
	                mTimer = null;
			}
		    break; 
		} // end of switch
		}
		return super.onTouchEvent(event); 
	}
	
	
	@Override
	public void onResume(){
		super.onResume();
		
		// Resetting flag on each resume, for example when coming back from Ango5Activity, brings
		// back the two-second hold before the door moves.
		flag = 0;
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		// A door still rising when the screen goes stops with it.
		if(mTimer != null){
			mTimer.cancel();
		}
		// Passing null drops every runnable already posted but not yet run, so no tick changes the
		// views of a destroyed activity.
		mHandler.removeCallbacksAndMessages(null);
	}
	
	@Override
	public void onBackPressed(){
		
		// The first Back press only shows a dialog. Pressing its OK sets back to 1, so the next
		// Back press leaves normally; closing the dialog another way leaves back at 0.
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
    	if( v.getId()==R.id.imageView3){
    		// The activity is not finished here, so going back from Ango5Activity returns to this
    		// screen with its fields intact.
    		Intent inte = new Intent(getApplication(),Ango5Activity.class);
            startActivity(inte);
		}else if(v.getId()==R.id.imageView6){
			// hint_flag 0, 1, 2 and 3 give 15, 10, 5 and 0 points; any other value shows no dialog
			// and does nothing.
			switch(pref.getInt("hint_flag", 0)){
			case 0:
				new AlertDialog.Builder(this)
				.setTitle("Towerポイント")
				.setMessage("15ポイント獲得した！")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The total is read again when OK is tapped. For example, 30 stored with
						// hint_flag 1 becomes 40, and hint_flag goes back to 0 before moving to
						// the sixth floor.
						int point = pref.getInt("point", 0);
						editor = pref.edit();
						editor.putInt("point",point+15);
						editor.putInt("hint_flag",0);
						editor.commit();
						Intent inte = new Intent(getApplication(),SixFloorActivity.class);
			            startActivity(inte);//六階へ
			            finish();
					}
				}).show();
				break;
			case 1:
				new AlertDialog.Builder(this)
				.setTitle("Towerポイント")
				.setMessage("10ポイント獲得した！")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int point = pref.getInt("point", 0);
						editor = pref.edit();
						editor.putInt("point",point+10);
						editor.putInt("hint_flag",0);
						editor.commit();
						Intent inte = new Intent(getApplication(),SixFloorActivity.class);
			            startActivity(inte);//六階へ
			            finish();
					}
				}).show();
				break;
			case 2:
				new AlertDialog.Builder(this)
				.setTitle("Towerポイント")
				.setMessage("5ポイント獲得した！")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int point = pref.getInt("point", 0);
						editor = pref.edit();
						editor.putInt("point",point+5);
						editor.putInt("hint_flag",0);
						editor.commit();
						Intent inte = new Intent(getApplication(),SixFloorActivity.class);
			            startActivity(inte);//六階へ
			            finish();
					}
				}).show();
				break;
			case 3:
				new AlertDialog.Builder(this)
				.setTitle("Towerポイント")
				.setMessage("ポイントを獲得できなかった。")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int point = pref.getInt("point", 0);
						editor = pref.edit();
						editor.putInt("point",point+0);
						editor.putInt("hint_flag",0);
						editor.commit();
						Intent inte = new Intent(getApplication(),SixFloorActivity.class);
			            startActivity(inte);//六階へ
			            finish();
					}
				}).show();
				break;
			}
		}
    }
    
    /**
     * Only onDoubleTap does more than log; every other callback returns the default result, which
     * the door's touch listener ignores.
     */
    private final GestureDetector.SimpleOnGestureListener onGestureListener  
	  = new GestureDetector.SimpleOnGestureListener(){
	  @Override
	  public boolean onDoubleTap(MotionEvent e) {
	   Log.v("Gesture","onDoubleTap");
	   dtap_flag++;
	   // The long vibration fires only on the third double tap, when the door becomes armed; later
	   // double taps raise the count without vibrating.
	   if(dtap_flag == 3){
		   vib.vibrate(1000);
	   }
	   return super.onDoubleTap(e);
	  }
	  
	  @Override
	  public boolean onDoubleTapEvent(MotionEvent e) {
	   Log.v("Gesture","onDoubleTapEvent");
	   return super.onDoubleTapEvent(e);
	  }
	  
	  @Override
	  public boolean onDown(MotionEvent e) {
	   Log.v("Gesture","onDown");
	   return super.onDown(e);
	  }
	  
	  @Override
	  public boolean onFling(MotionEvent e1, MotionEvent e2,
	    float velocityX, float velocityY) {
	   Log.v("Gesture","onFling "+" X:"+velocityX+"Y:"+velocityY);
	   return super.onFling(e1, e2, velocityX, velocityY);
	  }
	  
	  @Override
	  public void onLongPress(MotionEvent e) {
	   Log.v("Gesture","onLongPress");
	   super.onLongPress(e);
	  }
	  
	  @Override
	  public boolean onScroll(MotionEvent e1, MotionEvent e2,
	    float distanceX, float distanceY) {
	   Log.v("Gesture","onScroll");
	   return super.onScroll(e1, e2, distanceX, distanceY);
	  }
	  
	  @Override
	  public void onShowPress(MotionEvent e) {
	    Log.v("Gesture","onShowPress");
	   super.onShowPress(e);
	  }
	  
	  @Override
	  public boolean onSingleTapConfirmed(MotionEvent event) {
		  Log.v("Gesture","onSingleTapConfirmed");
		  return super.onSingleTapConfirmed(event);
	  }
	  
	  @Override
	  public boolean onSingleTapUp(MotionEvent event) {
		  Log.v("Gesture","onSingleTapUp");
		  return super.onSingleTapUp(event);
	  }
	 };  

}
