package com.Map.Speedometer;

public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010001;
        public static final int isGoneWithoutAd=0x7f010005;
        public static final int keywords=0x7f010003;
        public static final int refreshInterval=0x7f010004;
        public static final int testing=0x7f010000;
        public static final int textColor=0x7f010002;
    }
    public static final class styleable {
        public static final int[] com_admob_android_ads_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005
        };
        public static final int com_admob_android_ads_AdView_backgroundColor = 1;
        public static final int com_admob_android_ads_AdView_isGoneWithoutAd = 5;
        public static final int com_admob_android_ads_AdView_keywords = 3;
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
        public static final int com_admob_android_ads_AdView_testing = 0;
        public static final int com_admob_android_ads_AdView_textColor = 2;
    }
    public static final class color {
        public static final int background_color=0x7f050000;
        public static final int marker_color=0x7f050001;
        public static final int text_color=0x7f050002;
    }
    public static final class drawable {
        public static final int aboutmenu=0x7f020000;
        public static final int breadcrumbcheckbox_stateimages=0x7f020001;
        public static final int compassarrow=0x7f020002;
        public static final int compassarrowbig=0x7f020003;
        public static final int compassbackground=0x7f020004;
        public static final int compassbackgroundbig=0x7f020005;
        public static final int eupper=0x7f020006;
        public static final int expand=0x7f020007;
        public static final int expandfocus=0x7f020008;
        public static final int findpin_big=0x7f020009;
        public static final int findpinbutton_stateimages=0x7f02000a;
        public static final int findpinfocus_big=0x7f02000b;
        public static final int findpinpressed_big=0x7f02000c;
        public static final int flagpin_map=0x7f02000d;
        public static final int icon=0x7f02000e;
        public static final int map_marker=0x7f02000f;
        public static final int moveinterfacecheckbox_stateimages=0x7f020010;
        public static final int nagbackground=0x7f020011;
        public static final int needlev3=0x7f020012;
        public static final int number0=0x7f020013;
        public static final int number1=0x7f020014;
        public static final int number2=0x7f020015;
        public static final int number3=0x7f020016;
        public static final int number4=0x7f020017;
        public static final int number5=0x7f020018;
        public static final int number6=0x7f020019;
        public static final int number7=0x7f02001a;
        public static final int number8=0x7f02001b;
        public static final int number9=0x7f02001c;
        public static final int nupper=0x7f02001d;
        public static final int optionsmenu=0x7f02001e;
        public static final int personpin=0x7f02001f;
        public static final int personpin_map=0x7f020020;
        public static final int personquestion_big=0x7f020021;
        public static final int personquestion_stateimages=0x7f020022;
        public static final int personquestionfocus_big=0x7f020023;
        public static final int personquestionpressed_big=0x7f020024;
        public static final int pin_big=0x7f020025;
        public static final int pinfocus_big=0x7f020026;
        public static final int pinpressed_big=0x7f020027;
        public static final int restore=0x7f020028;
        public static final int restorefocus=0x7f020029;
        public static final int speedobackground=0x7f02002a;
        public static final int speedobackgroundkph=0x7f02002b;
        public static final int speedobackgroundmph=0x7f02002c;
        public static final int speedobackgroundv3=0x7f02002d;
        public static final int speedometer_kph=0x7f02002e;
        public static final int speedometer_mph=0x7f02002f;
        public static final int speedometer_needle=0x7f020030;
        public static final int speedoneedle=0x7f020031;
        public static final int splashscreen=0x7f020032;
        public static final int statustextbackground=0x7f020033;
        public static final int supper=0x7f020034;
        public static final int targetpin_stateimages=0x7f020035;
        public static final int trackingtoggleoff_big=0x7f020036;
        public static final int trackingtoggleofffocus_big=0x7f020037;
        public static final int trackingtoggleon_big=0x7f020038;
        public static final int trackingtoggleonfocus_big=0x7f020039;
        public static final int vwbugcar=0x7f02003a;
        public static final int wupper=0x7f02003b;
    }
    public static final class id {
        public static final int about=0x7f060000;
        public static final int aboutDonate=0x7f060006;
        public static final int aboutappnametext=0x7f060001;
        public static final int aboutcopyrighttext=0x7f060003;
        public static final int abouteulatext=0x7f060004;
        public static final int aboutok=0x7f060005;
        public static final int aboutversiontext=0x7f060002;
        public static final int ad=0x7f060008;
        public static final int adNag=0x7f06000e;
        public static final int lowpowermode=0x7f060016;
        public static final int mainlayout=0x7f060007;
        public static final int mapview=0x7f060009;
        public static final int messageTextView=0x7f060012;
        public static final int neverAgainCheckBox=0x7f060013;
        public static final int settings=0x7f060014;
        public static final int settingsCancelButton=0x7f060018;
        public static final int showsatelliteimagescheck=0x7f060015;
        public static final int speedoView=0x7f06000b;
        public static final int speedometerDigitalView=0x7f06000c;
        public static final int splashcancel=0x7f060010;
        public static final int splashdonate=0x7f060011;
        public static final int splashscreenimage=0x7f06000d;
        public static final int splashscreenversiontext=0x7f06000f;
        public static final int usemetric=0x7f060017;
        public static final int zoomview=0x7f06000a;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int main=0x7f030001;
        public static final int purchase=0x7f030002;
        public static final int rate_my_app_dlg=0x7f030003;
        public static final int settings=0x7f030004;
    }
    public static final class string {
        public static final int Continue=0x7f040001;
        public static final int Donate=0x7f040002;
        public static final int app_name=0x7f04000c;
        public static final int com_crashlytics_android_build_id=0x7f040000;
        public static final int copyrightstring=0x7f04000d;
        public static final int maps_debug=0x7f04000e;
        public static final int maps_key=0x7f04000f;
        public static final int maps_key_release=0x7f040010;
        public static final int menuabout=0x7f040003;
        public static final int menusettings=0x7f040004;
        public static final int rate=0x7f040005;
        public static final int rate_instructions=0x7f040006;
        public static final int rate_later=0x7f040007;
        public static final int rate_neverShowAgain=0x7f040008;
        public static final int rate_now=0x7f040009;
        public static final int showSatelliteImages=0x7f04000a;
        public static final int usekph=0x7f04000b;
        public static final int versionstring=0x7f040011;
    }
}
