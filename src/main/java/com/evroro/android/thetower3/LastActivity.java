/*
 * Offers three puzzle hints from the options menu and unlocks them strictly in order, recording
 * progress as an int under "hint_flag" in the "preferenceTest" preferences. Choosing the next
 * locked hint asks for confirmation first: OK reveals the text and raises hint_flag to that hint's
 * number (1, 2 or 3), and Cancel changes nothing. A hint that is already unlocked is shown
 * straight away. A hint further ahead than the next one gets a warning instead. The floor
 * activities read the same hint_flag to scale the points they award, then reset it to 0.
 */
package com.evroro.android.thetower3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

public class LastActivity extends Activity {
	/**
	 * Set in onCreate; every hint handler below reads and writes hint_flag through it.
	 */
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	private static final String PREF_KEY = "preferenceTest";
	int back=0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.last);
		// Same file name and mode as the floor activities use, so the hint_flag written here is
		// the value they later read.
		pref= getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE);

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates R.menu.menu; returning true lets the menu be shown.
		super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu, menu);
		return true;

	}
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only R.id.menu1 opens the hint list; any other item falls to the empty default branch.
        switch (item.getItemId()) {
            case (R.id.menu1):
                // Order matters: the list position passed to the click listener below (0, 1 or 2)
                // indexes this array and selects the matching case.
                final CharSequence [] items={"ヒント１","ヒント２","ヒント３"};
                new AlertDialog.Builder(this)
                        .setTitle("ヒント")
               .setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item)
                        {
                            // Here item is the tapped list index, shadowing the MenuItem parameter
                            // of the enclosing method.
                            switch(item)
                            {
                                case 0:

                                     // A hint_flag of 0 means no hint is unlocked yet, so hint 1
                                     // needs confirmation. Any other value means hint 1 was
                                     // already used, and its text is shown directly without
                                     // touching the flag.
                                     if(pref.getInt("hint_flag",0)==0){
                                      new AlertDialog.Builder(LastActivity.this)
                                        .setTitle("ヒント１")
                                        .setMessage(R.string.hint1_comfirm)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                new AlertDialog.Builder(LastActivity.this)
                                                        .setTitle("ヒント１")
                                                        .setMessage("オールブルーとは何かまずは考えてみて！")
                                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                            }
                                                        })
                                                        .show();
                                                // Written only on OK, after show() has queued the
                                                // hint dialog. show() does not block, so the flag is
                                                // committed while the hint is still on screen.
                                                // commit() writes synchronously, so the next read
                                                // sees the new value.
                                                editor=pref.edit();
                                                editor.putInt("hint_flag",1);
                                                editor.commit();

                                            }
                                        })
                                          .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                              public void onClick(DialogInterface dialog, int whichButton) {
                                              }
                                          })
                                        .show();
                                 }else{
                                         new AlertDialog.Builder(LastActivity.this)
                                        .setTitle("ヒント１")
                                        .setMessage("オールブルーとは何かまずは考えてみて！")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        })
                                        .show();
                                     }
                                    break;

                                case 1:
                                    // Three-way branch on hint_flag: 1 asks to unlock hint 2, 0
                                    // warns that hint 1 comes first, and 2 or more shows hint 2
                                    // directly. A negative stored value matches none of these, and
                                    // the tap does nothing.
                                    if(pref.getInt("hint_flag",0)==1){
                                    new AlertDialog.Builder(LastActivity.this)
                                            .setTitle("ヒント２")
                                            .setMessage(R.string.hint2_comfirm)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    new AlertDialog.Builder(LastActivity.this)
                                                            .setTitle("ヒント２")
                                                            .setMessage("オールブルーとは海底のことです！海底を振り返ってみて！")
                                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                }
                                                            })
                                                            .show();
                                                    // Sets the flag to 2 rather than incrementing it;
                                                    // this branch is reached only when the flag was 1,
                                                    // so the result is the same.
                                                    editor=pref.edit();
                                                    editor.putInt("hint_flag",2);
                                                    editor.commit();

                                                }
                                            })
                                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                }
                                            })
                                            .show();
                                    }else if(pref.getInt("hint_flag",0)==0){
                                        // Example: a fresh game (hint_flag absent, read as 0) that
                                        // picks hint 2 lands here and gets the hint_notice1
                                        // warning; hint_flag stays 0.
                                        new AlertDialog.Builder(LastActivity.this)
                                                .setTitle("警告")
                                                .setMessage(R.string.hint_notice1)
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                    }
                                                })
                                                .show();
                                    }else if(pref.getInt("hint_flag",0)>=2){

                                            // Reached for 2 and for 3; rereading a hint never
                                            // lowers the flag.
                                            new AlertDialog.Builder(LastActivity.this)
                                                    .setTitle("ヒント２")
                                                    .setMessage("オールブルーとは海底のことです！海底を振り返ってみて！")
                                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                        }
                                                    })
                                                    .show();

                                    }
                                    break;
                                case 2:
                                    // Hint 3 can be unlocked only at exactly 2. Any value below 2,
                                    // including negatives, gets the hint_notice2 warning, and 3 or
                                    // more shows the text directly.
                                    if(pref.getInt("hint_flag",0)==2){
                                    new AlertDialog.Builder(LastActivity.this)
                                            .setTitle("ヒント３")
                                            .setMessage(R.string.hint3_comfirm)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    new AlertDialog.Builder(LastActivity.this)
                                                            .setTitle("ヒント３")
                                                            .setMessage("海底の問題にひとつだけ悲劇がありますね？その生みの親を考えてみてください。分からないひとは調べてみて！")
                                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                }
                                                            })
                                                            .show();
                                                    // Raises hint_flag to 3, the highest value written
                                                    // here; the floor activities award no points for 3.
                                                    editor=pref.edit();
                                                    editor.putInt("hint_flag",3);
                                                    editor.commit();

                                                }
                                            })
                                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                }
                                            })
                                            .show();
                                    }else if(pref.getInt("hint_flag",0)<2){
                                        // Example: with hint_flag 1 (only hint 1 used), choosing
                                        // hint 3 tests 1==2, which is false, then 1<2, which is
                                        // true. The warning shows and nothing is saved.
                                        new AlertDialog.Builder(LastActivity.this)
                                                .setTitle("警告")
                                                .setMessage(R.string.hint_notice2)
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                    }
                                                })
                                                .show();
                                    }else if(pref.getInt("hint_flag",0)>=3){
                                            new AlertDialog.Builder(LastActivity.this)
                                                    .setTitle("ヒント３")
                                                    .setMessage("海底の問題にひとつだけ悲劇がありますね？その生みの親を考えてみてください。分からないひとは調べてみて！")
                                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                        }
                                                    })
                                                    .show();

                                    }
                                    break;
                            }
                        }
                    })
                   .show();
                break;
            default:
                break;
        }
        // Returns true for every item, including unhandled ones, so the selection is always
        // reported as consumed.
        return true;
    }
}
