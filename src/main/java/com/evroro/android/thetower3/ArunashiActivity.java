package com.evroro.android.thetower3;

/**
 * The sixth floor's ある・なし quiz: what the words of ある hide.
 */
public class ArunashiActivity extends AngoActivity{
	{
		layout = R.layout.arunashi;
		floor = SixFloorActivity.class;
		hantei = "hantei5";
		answer = new String[][]{{"どうぶつ", "動物", "ドウブツ"}};
		hint = new String[]{"「ある」の言葉の最初の二文字を見てみて！", "うま、さい、とら…", "動物園にいるものです。"};
	}
}
