package com.evroro.android.thetower3;

/**
 * The eighth floor's puzzle: the kanji that comes next in the row.
 */
public class Ango7Activity extends AngoActivity{
	{
		layout = R.layout.ango7;
		floor = EightFloorActivity.class;
		hantei = "hantei7";
		answer = new String[][]{{"西"}};
		hint = new String[]{"方角です。", "時計回りに進んでいます。", "南の次は？"};
	}
}
