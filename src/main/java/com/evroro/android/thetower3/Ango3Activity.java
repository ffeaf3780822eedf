package com.evroro.android.thetower3;

/**
 * The third floor's puzzle: the kanji that comes next in the row.
 */
public class Ango3Activity extends AngoActivity{
	{
		layout = R.layout.ango3;
		floor = ThreeFloorActivity.class;
		hantei = "hantei3";
		answer = new String[][]{{"土"}};
		hint = new String[]{"毎日目にする並びです。", "カレンダーの曜日です。", "金曜日の次は？"};
	}
}
