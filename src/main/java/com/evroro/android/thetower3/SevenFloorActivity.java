/*
 * Runs one floor of the tower game. onCreate picks a layout from the "hantei6" extra: either an
 * open door that leads onward, or a room with three lights. Tapping all three lights reveals the
 * nawa view and stores pref "nawa". Taking it lets a fling on imageView4 start a Timer that slides
 * that view step by step until imageView6 becomes tappable and opens Ango6Activity. The door
 * awards points by "hint_flag" and moves to EightFloorActivity. Progress is kept in the
 * "preferenceTest" SharedPreferences under the keys floor, point, hint_flag and nawa.
 */
package com.evroro.android.thetower3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class SevenFloorActivity extends Activity implements OnClickListener{
	ImageView bg;
	ImageView nawa;
	/**
	 * Light counters for imageView7 and imageView8, with nawa_flag3 for imageView9; each goes from
	 * 0 to 1 at most.
	 */
	int nawa_flag1,nawa_flag2;
	ImageView die;
	/**
	 * One LayoutParams object is reused by every timer tick, so the BELOW rule and the left margin
	 * are set again on the same instance each time.
	 */
	RelativeLayout.LayoutParams params;
	int flag = 0;
	/**
	 * Becomes 1 only through the OK button of the back-press dialog; the next back press then
	 * leaves normally.
	 */
	int back = 0;
	int nawa_flag3 = 0;
	Editor editor2; 
	private static final String PREF_KEY = "preferenceTest";
	SharedPreferences pref;
	SharedPreferences parse;
	Editor editor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent inte = getIntent();

		// An extra "hantei6" equal to 1 takes the open-door layout; any other value, or no extra
		// (default 0), takes the lights puzzle layout.
		if(inte.getIntExtra("hantei6",0)==1){
			setContentView(R.layout.seven3);
			ImageView door = (ImageView)findViewById(R.id.imageView2);
			door.setBackgroundResource(R.drawable.door_open);
			door.setOnClickListener(this);
			flag = 2;
		}else{

			setContentView(R.layout.seven);
			ImageView light1 = (ImageView)findViewById(R.id.imageView7);
			ImageView light2 = (ImageView)findViewById(R.id.imageView8);
			ImageView light3 = (ImageView)findViewById(R.id.imageView9);
			nawa = (ImageView)findViewById(R.id.imageView5);
			light1.setOnClickListener(this);
			light2.setOnClickListener(this);
			light3.setOnClickListener(this);
			bg = (ImageView)findViewById(R.id.imageView2);
		
		}
		
		// The detector receives events only after the rope dialog attaches a touch listener to
		// imageView4.
		gesDetect = new GestureDetector(this,onGestureListener);
		
		params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		// Every read and write in this activity uses this same file and mode, so point, hint_flag
		// and nawa persist between screens and launches.
		pref =
				getSharedPreferences(PREF_KEY, MODE_PRIVATE);
		editor = pref.edit();
		// Writes floor value 4 on every creation; commit writes synchronously.
		editor.putInt("floor", 4);
		editor.commit();
		
		TextView text1 = (TextView)findViewById(R.id.textview1);
		text1.setText("現在のTowerポイント："+pref.getInt("point",0));
	}

	@Override
	public void onBackPressed() {

		if(back==1){
			super.onBackPressed();
			return;
		}

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("確認");
		alertDialog.setMessage("もう一度Backキーをタップすると終了します。途中データは自動保存されます。");
		// Only the positive button arms the exit; dismissing the dialog any other way leaves back
		// at 0, so the next press shows the dialog again.
		alertDialog.setPositiveButton("OK",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				back =1;
			}
		});
		alertDialog.show();
	}
	
	private GestureDetector gesDetect;

	/**
	 * Most callbacks only log and defer to the base class; onFling and onSingleTapUp do real work.
	 */
	private final SimpleOnGestureListener onGestureListener = new SimpleOnGestureListener() {

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			Log.v("Gesture","onDoubleTap");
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
			Log.v("Gesture","onFling  X:" +velocityX +"Y:" + velocityY);
			
			// A fling with non-negative horizontal velocity counts, including a purely vertical
			// one (0). The null check keeps a second fling from starting another timer while one
			// is running.
			if(velocityX>=0){
				if(mTimer==null){
			    mTimer = new Timer(true);
			    // The task runs after 100 ms and then every 100 ms on the Timer's daemon thread;
			    // the view work is posted to mHandler so it runs on the main thread.
			    mTimer.schedule(new TimerTask() {
			     public void run() {
			      mHandler.post(new Runnable() {
			       public void run() {
			    	   // Starting from y=50 in steps of 10, y reaches 200 on the 15th tick, about
			    	   // 1.5 s after the fling.
			    	   y += 10;
						 
							params.addRule(RelativeLayout.BELOW, R.id.imageView3);
							params.setMargins(y, 0, 0, 0);
							// Each tick re-inflates seven2 and looks up imageView4 again, so the
							// fresh view receives the shared params with margin y.
							setContentView(R.layout.seven2);
							ImageView die = (ImageView)findViewById(R.id.imageView4);
							die.setLayoutParams(params);
			        // The test is exact equality, so the stop happens only when y lands on 200.
			        if(y==200){
			        	ImageView kami = (ImageView)findViewById(R.id.imageView6);
			        	kami.setBackgroundResource(R.drawable.kami_c);
			        	kami.setOnClickListener(SevenFloorActivity.this);
			         // Cancelling and nulling lets onDestroy and the guard in onFling see that no
			         // slide is running.
			         mTimer.cancel();
			         mTimer = null;
			        }
			       }
			      });
			     }
			    }, 100, 100);
				}
		}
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
		public boolean onSingleTapUp(MotionEvent e) {
			// die here is the field set by the rope dialog, not the local in the timer code.
			die.setBackgroundResource(R.drawable.die2);
			return super.onSingleTapUp(e);
		}
	};
	
	/**
	 * Left margin in pixels for imageView4; it is not reset after a slide.
	 */
	int y = 50;
	Timer mTimer = null;
	/**
	 * Created with the activity on the main thread, so runnables posted to it run there.
	 */
	Handler mHandler = new Handler();

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.imageView5) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setMessage("ロープを手に入れた！");
			alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					die = (ImageView)findViewById(R.id.imageView4);
					// Returning true consumes every event, so the GestureDetector sees the full
					// down/up sequences that flings and taps need.
					die.setOnTouchListener(new OnTouchListener() {

						@Override
						public boolean onTouch(View v, MotionEvent event) {

							gesDetect.onTouchEvent(event);
							return true;
						}
					});
					nawa.setBackgroundColor(Color.TRANSPARENT);
				}
			});

			alertDialog.show();
		}else if (v.getId() == R.id.imageView6){
			Intent inte = new Intent(getApplication(),Ango6Activity.class);
			startActivity(inte);
			finish();

		}else if (v.getId() == R.id.imageView2) {

			// hint_flag values 0, 1, 2 and 3 give 15, 10, 5 and 0 points; any other value shows no
			// dialog, and the tap does nothing.
			switch(pref.getInt("hint_flag",0)){
			case 0:
				AlertDialog.Builder alertDialog0 = new AlertDialog.Builder(this);
				alertDialog0.setTitle("Towerポイント");
				alertDialog0.setMessage("15ポイント獲得した！");
				alertDialog0.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Points are read when OK is pressed, not when the dialog opens; for
						// example, 30 stored with hint_flag 1 becomes 40. hint_flag is then reset
						// to 0 for the next floor.
						int point = pref.getInt("point", 0);
						editor = pref.edit();
						editor.putInt("point", point+15);
						editor.putInt("hint_flag", 0);
						editor.commit();

						Intent inte = new Intent(getApplication(),EightFloorActivity.class);
						startActivity(inte);
						finish();
					}
				});
				alertDialog0.show();
				break;

			case 1:
				AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(this);
				alertDialog1.setTitle("Towerポイント");
				alertDialog1.setMessage("10ポイント獲得した！");
				alertDialog1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						int point = pref.getInt("point", 0);
						editor = pref.edit();
						editor.putInt("point", point+10);
						editor.putInt("hint_flag", 0);
						editor.commit();

						Intent inte = new Intent(getApplication(),EightFloorActivity.class);
						startActivity(inte);
						finish();
					}
				});
				alertDialog1.show();
				break;

			case 2:
				AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(this);
				alertDialog2.setTitle("Towerポイント");
				alertDialog2.setMessage("5ポイント獲得した！");
				alertDialog2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						int point = pref.getInt("point", 0);
						editor = pref.edit();
						editor.putInt("point", point+5);
						editor.putInt("hint_flag", 0);
						editor.commit();

						Intent inte = new Intent(getApplication(),EightFloorActivity.class);
						startActivity(inte);
						finish();
					}
				});
				alertDialog2.show();
				break;

			case 3:
				AlertDialog.Builder alertDialog3 = new AlertDialog.Builder(this);
				alertDialog3.setTitle("Towerポイント");
				alertDialog3.setMessage("ポイントを獲得できなかった。");
				alertDialog3.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						int point = pref.getInt("point", 0);
						editor = pref.edit();
						editor.putInt("point", point+0);
						editor.putInt("hint_flag", 0);
						editor.commit();

						Intent inte = new Intent(getApplication(),EightFloorActivity.class);
						startActivity(inte);
						finish();
					}
				});

				alertDialog3.show();
				break;
			}

		}else if (v.getId() == R.id.imageView7){

			// Once pref "nawa" is 1, light taps are ignored until onPause resets it.
			if(pref.getInt("nawa", 0)==0) {
				// Each light counts once however often it is tapped. The lights may be tapped in
				// any order, and whichever tap completes the set reveals the nawa view and makes
				// it clickable.
				if (nawa_flag1 == 0)
					nawa_flag1++;

				if (nawa_flag1 == 1 && nawa_flag2 == 1 && nawa_flag3 == 1) {
					nawa.setBackgroundResource(R.drawable.nawa);
					nawa.setOnClickListener(SevenFloorActivity.this);
					editor = pref.edit();
					editor.putInt("nawa", 1);
					editor.commit();
				}
			}


		}else if (v.getId() == R.id.imageView8){

			if(pref.getInt("nawa", 0)==0) {
				if (nawa_flag2 == 0)
					nawa_flag2++;

				if (nawa_flag1 == 1 && nawa_flag2 == 1 && nawa_flag3 ==1) {
					nawa.setBackgroundResource(R.drawable.nawa);
					nawa.setOnClickListener(SevenFloorActivity.this);
					editor = pref.edit();
					editor.putInt("nawa", 1);
					editor.commit();
				}
			}


		}else if (v.getId() == R.id.imageView9){

			if(pref.getInt("nawa", 0)==0) {
				if (nawa_flag3 == 0)
					nawa_flag3++;
			
				if (nawa_flag1 == 1 && nawa_flag2 == 1 && nawa_flag3 ==1) {
					nawa.setBackgroundResource(R.drawable.nawa);
					nawa.setOnClickListener(SevenFloorActivity.this);
					editor = pref.edit();
					editor.putInt("nawa", 1);
					editor.commit();
				}
			}


		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Resetting "nawa" and the nawa_flag counters on pause means the lights must be solved
		// again.
		editor = pref.edit();
		editor.putInt("nawa", 0);
		editor.commit();
		nawa_flag1 = nawa_flag2 = nawa_flag3 = 0;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A die still sliding when the screen goes stops with it.
		if(mTimer != null)
			mTimer.cancel();
		// A null token removes every pending posted runnable, so a queued tick cannot touch the
		// views after destruction.
		mHandler.removeCallbacksAndMessages(null);
	}
}
