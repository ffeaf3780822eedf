package com.evroro.android.thetower3;

/**
 * The fifth floor's clue: how to raise the door. It has no answer boxes and opens over the floor,
 * so Back returns there.
 */
public class Ango5Activity extends AngoActivity{
	{
		layout = R.layout.ango5;
		floor = null;
		answer = new String[0][];
		hint = new String[]{"扉をすばやく２回タップ（ダブルタップ）してみて！",
				"ダブルタップを３回すると、ブルッとふるえます。", "そのあと扉以外の場所を、扉が上がりきるまで長押し！"};
	}
}
