package com.example.umengsdk;

public final class R {
	public static final class id {
		public static final int webView = 0x7f09062d;
		public static final int progress_bar_parent = 0x7f090351;
		public static final int root = 0x7f0903f1;
		public static final int socialize_image_view = 0x7f090438;
		public static final int socialize_text_view = 0x7f090439;
		public static final int umeng_image_edge = 0x7f0905dc;
		public static final int umeng_back = 0x7f0905da;
		public static final int umeng_web_title = 0x7f0905e7;
		public static final int umeng_socialize_follow = 0x7f0905df;
		public static final int umeng_socialize_share_word_num = 0x7f0905e4;
		public static final int umeng_socialize_follow_check = 0x7f0905e0;
		public static final int umeng_socialize_share_edittext = 0x7f0905e2;
		public static final int umeng_socialize_share_bottom_area = 0x7f0905e1;
		public static final int umeng_share_btn = 0x7f0905dd;
		public static final int umeng_share_icon = 0x7f0905de;
		public static final int umeng_title = 0x7f0905e6;
		public static final int umeng_del = 0x7f0905db;
		public static final int umeng_socialize_titlebar = 0x7f0905e5;
		public static final int umeng_socialize_share_titlebar = 0x7f0905e3;
	}

	public static final class drawable {
		public static final int umeng_socialize_copyurl = 0x7f08032f;
		public static final int umeng_socialize_back_icon = 0x7f08032c;
		public static final int umeng_socialize_edit_bg = 0x7f080331;
		public static final int umeng_socialize_sms = 0x7f08033a;
		public static final int umeng_socialize_more = 0x7f080334;
		public static final int umeng_socialize_fav = 0x7f080332;
		public static final int umeng_socialize_menu_default = 0x7f080333;
		public static final int umeng_socialize_wxcircle = 0x7f08033c;
		public static final int umeng_socialize_btn_bg = 0x7f08032d;
		public static final int umeng_socialize_share_web = 0x7f080339;
		public static final int umeng_socialize_delete = 0x7f080330;
		public static final int umeng_socialize_wechat = 0x7f08033b;
		public static final int umeng_socialize_copy = 0x7f08032e;
		public static final int umeng_socialize_share_music = 0x7f080337;
		public static final int umeng_socialize_qq = 0x7f080335;
		public static final int umeng_socialize_qzone = 0x7f080336;
		public static final int umeng_socialize_share_video = 0x7f080338;
	}

	public static final class string {
		public static final int app_name = 0x7f0f0033;
	}

	public static final class layout {
		public static final int umeng_socialize_share = 0x7f0b013b;
		public static final int socialize_share_menu_item = 0x7f0b0131;
		public static final int umeng_socialize_oauth_dialog = 0x7f0b013a;
	}
}
