package com.umeng.message.push;

public final class R {

	private R() {
	}

	public static final class id {
		
		private id() {
		}

		public static final int upush_notification_small_icon = 0x7f090718;
		public static final int upush_notification_large_iv = 0x7f090716;
		public static final int upush_notification_top_layout = 0x7f09071a;
		public static final int upush_notification_app_name = 0x7f090711;
		public static final int upush_notification_date = 0x7f090715;
		public static final int upush_notification_title = 0x7f090719;
		public static final int upush_notification_content_layout = 0x7f090714;
		public static final int upush_notification_banner = 0x7f090712;
		public static final int upush_notification_shade_iv = 0x7f090717;
		public static final int upush_notification_content = 0x7f090713;

	}

	public static final class layout {
		
		private layout() {
		}		

		public static final int upush_notification_shade_layout = 0x7f0b028e;
		public static final int upush_notification_banner_layout = 0x7f0b028d;

	}

	public static final class string {
		
		private string() {
		}		
	
		public static final int app_name = 0x7f0e00c1;

	}

	public static final class color {
		
		private color() {
		}		

		public static final int upush_notification_title_color = 0x7f060171;
		public static final int upush_notification_content_color = 0x7f060170;

	}
}
