package com.evroro.android.thetower3;

/**
 * The first floor's puzzle: the number that comes next in the row.
 */
public class Ango2Activity extends AngoActivity{
	{
		layout = R.layout.ango2;
		floor = OneFloorActivity.class;
		hantei = "hantei1";
		answer = new String[][]{{"13", "１３"}};
		hint = new String[]{"となり合う数に注目！", "前の二つの数をたすと、次の数になります。", "5＋8＝？"};
	}
}
