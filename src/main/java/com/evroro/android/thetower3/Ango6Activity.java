package com.evroro.android.thetower3;

/**
 * The seventh floor's puzzle, from the paper under the die.
 */
public class Ango6Activity extends AngoActivity{
	{
		layout = R.layout.ango6;
		floor = SevenFloorActivity.class;
		hantei = "hantei6";
		answer = new String[][]{{"7", "７"}};
		hint = new String[]{"サイコロを思いうかべて！", "1の反対側は6です。", "1＋6＝？"};
	}
}
