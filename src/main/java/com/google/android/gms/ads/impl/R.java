package com.google.android.gms.ads.impl;

public final class R
{
  private R() {}
  
  public static final class drawable
  {
    public static final int admob_close_button_black_circle_white_cross = 2131165303;
    public static final int admob_close_button_white_circle_black_cross = 2131165304;
    public static final int admob_close_button_white_cross = 2131165305;
    public static final int offline_dialog_background = 2131165441;
    public static final int offline_dialog_default_icon_42dp = 2131165442;
    
    private drawable() {}
  }
  
  public static final class id
  {
    public static final int offline_dialog_advertiser_name = 2131231091;
    public static final int offline_dialog_image = 2131231092;
    public static final int offline_dialog_text = 2131231093;
    
    private id() {}
  }
  
  public static final class layout
  {
    public static final int offline_ads_dialog = 2131427442;
    
    private layout() {}
  }
  
  public static final class string
  {
    public static final int native_body = 2131755265;
    public static final int native_headline = 2131755266;
    public static final int native_media_view = 2131755267;
    public static final int notifications_permission_confirm = 2131755268;
    public static final int notifications_permission_decline = 2131755269;
    public static final int notifications_permission_title = 2131755270;
    public static final int offline_dialog_image_description = 2131755271;
    public static final int offline_dialog_text = 2131755272;
    public static final int offline_notification_title = 2131755273;
    public static final int offline_notification_title_with_advertiser = 2131755274;
    public static final int offline_opt_in_confirm = 2131755275;
    public static final int offline_opt_in_decline = 2131755276;
    public static final int offline_opt_in_message = 2131755277;
    public static final int offline_opt_in_title = 2131755278;
    public static final int s1 = 2131755284;
    public static final int s2 = 2131755285;
    public static final int s3 = 2131755286;
    public static final int s4 = 2131755287;
    public static final int s5 = 2131755288;
    public static final int s6 = 2131755289;
    public static final int s7 = 2131755290;
    public static final int watermark_label_prefix = 2131755298;
    
    private string() {}
  }
}
