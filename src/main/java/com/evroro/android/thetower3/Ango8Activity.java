package com.evroro.android.thetower3;

/**
 * The ninth floor's puzzle: the note that comes next in the row.
 */
public class Ango8Activity extends AngoActivity{
	{
		layout = R.layout.ango8;
		floor = NineFloorActivity.class;
		hantei = "hantei8";
		answer = new String[][]{{"シ", "し"}};
		hint = new String[]{"音楽の時間を思い出して！", "音階です。", "ラの次、ドの前の音は？"};
	}
}
