package com.caltenia.ixvizo;

public final class R {
  private R() {}

  public static final class animator {
    public static int chip_elevation_animator = 0x7f020000;

    private animator() {}
  }

  public static final class array {
    public static int com_google_android_gms_fonts_certs = 0x7f030000;

    public static int com_google_android_gms_fonts_certs_dev = 0x7f030001;

    public static int com_google_android_gms_fonts_certs_prod = 0x7f030002;

    private array() {}
  }

  public static final class color {
    public static int accent = 0x7f060019;

    public static int accent52 = 0x7f06001a;

    public static int accent70 = 0x7f06001b;

    public static int chipBackgroundColor = 0x7f060032;

    public static int chipContainerBackgroundColor = 0x7f060033;

    public static int chipContentColor = 0x7f060034;

    public static int chipInvertedBackgroundColor = 0x7f060035;

    public static int chipInvertedContentColor = 0x7f060036;

    public static int chipStrokeColor = 0x7f060037;

    public static int chip_background_color_selector = 0x7f060038;

    public static int chip_content_color_selector = 0x7f060039;

    public static int chip_icon_tint = 0x7f06003a;

    public static int content = 0x7f060046;

    public static int contentInverted = 0x7f060047;

    public static int daySwitcherBackgroundColor = 0x7f060048;

    public static int daySwitcherButtonIconColor = 0x7f060049;

    public static int daySwitcherButtonRippleColor = 0x7f06004a;

    public static int daySwitcherControlBackgroundColor = 0x7f06004b;

    public static int daySwitcherStrokeColor = 0x7f06004c;

    public static int daySwitcherTextColor = 0x7f06004d;

    public static int fabBackgroundColor = 0x7f06007a;

    public static int fabIconColor = 0x7f06007b;

    public static int fabRippleColor = 0x7f06007c;

    public static int fabStrokeColor = 0x7f06007d;

    public static int mapButtonContainerBackgroundColor = 0x7f060235;

    public static int mapButtonIconColor = 0x7f060236;

    public static int mapButtonIconSelectedColor = 0x7f060237;

    public static int mapButtonIndicatorColor = 0x7f060238;

    public static int mapButtonIndicatorSelectedColor = 0x7f060239;

    public static int mapButtonRippleColor = 0x7f06023a;

    public static int mapButtonRippleSelectedColor = 0x7f06023b;

    public static int mapButtonTextColor = 0x7f06023c;

    public static int mapPinBackgroundColor = 0x7f06023d;

    public static int mapPinIconCircleBackgroundColor = 0x7f06023e;

    public static int mapPinIconColor = 0x7f06023f;

    public static int mapPinTextColor = 0x7f060240;

    public static int mapPinTextDividerColor = 0x7f060241;

    public static int mapPinWarningIconColor = 0x7f060242;

    public static int mapPlayerBackgroundColor = 0x7f060243;

    public static int mapPlayerControlBackgroundColor = 0x7f060244;

    public static int mapPlayerControlColor = 0x7f060245;

    public static int mapPlayerControlIconColor = 0x7f060246;

    public static int mapPlayerControlRippleColor = 0x7f060247;

    public static int mapPlayerControlStrokeColor = 0x7f060248;

    public static int mapPlayerTextColor = 0x7f060249;

    public static int mapPlayerTickColor = 0x7f06024a;

    public static int mapPlayerTrackColor = 0x7f06024b;

    public static int map_button_icon_color_selector = 0x7f06024c;

    public static int map_button_indicator_color_selector = 0x7f06024d;

    public static int primary = 0x7f060330;

    public static int primary33 = 0x7f060331;

    public static int primary50 = 0x7f060332;

    public static int primary50Solid = 0x7f060333;

    public static int primaryColor = 0x7f060334;

    public static int rippleGrey33 = 0x7f06033d;

    public static int ripple_map_button_color_selector = 0x7f06033e;

    public static int seaColor = 0x7f060341;

    public static int secondaryColor = 0x7f060342;

    public static int skyColor = 0x7f060347;

    public static int splashBackground = 0x7f060348;

    public static int statusBarColor = 0x7f060349;

    public static int titlesColor = 0x7f060350;

    public static int warning = 0x7f060355;

    public static int warningColor = 0x7f060356;

    public static int warningColorNoWarnings = 0x7f060357;

    private color() {}
  }

  public static final class dimen {
    public static int chipContainerElevation = 0x7f070055;

    public static int chipElevation = 0x7f070056;

    public static int chipElevationSelected = 0x7f070057;

    public static int chipIconCirclePadding = 0x7f070058;

    public static int chipStrokeWidth = 0x7f070059;

    public static int defaultElevation = 0x7f070063;

    public static int defaultMargin = 0x7f070064;

    public static int defaultTextSize = 0x7f070065;

    public static int fabButtonElevation = 0x7f070098;

    public static int mapBottomControlElevation = 0x7f07022a;

    public static int mapPinElevation = 0x7f07022b;

    public static int pinTextRadius = 0x7f07033a;

    private dimen() {}
  }

  public static final class drawable {
    public static int btn_open_labels = 0x7f08007e;

    public static int btn_radar = 0x7f08007f;

    public static int btn_satellite = 0x7f080084;

    public static int ic_chip_precipitation = 0x7f0800a8;

    public static int ic_launcher_foreground = 0x7f0800ac;

    public static int ic_logo = 0x7f0800ad;

    public static int ic_map_combined_height = 0x7f0800b1;

    public static int ic_map_day_switcher = 0x7f0800b2;

    public static int ic_map_humidity = 0x7f0800b3;

    public static int ic_map_precipitation = 0x7f0800b4;

    public static int ic_map_pressure = 0x7f0800b5;

    public static int ic_map_radiation = 0x7f0800b6;

    public static int ic_map_roads_hidden = 0x7f0800b7;

    public static int ic_map_roads_visible = 0x7f0800b8;

    public static int ic_map_sea_surface_wind = 0x7f0800b9;

    public static int ic_map_select_type = 0x7f0800ba;

    public static int ic_map_swell_height = 0x7f0800bb;

    public static int ic_map_swell_period = 0x7f0800bc;

    public static int ic_map_temperature = 0x7f0800bd;

    public static int ic_map_warning = 0x7f0800be;

    public static int ic_map_wind_waves_height = 0x7f0800bf;

    public static int ic_map_wind_waves_period = 0x7f0800c0;

    public static int ic_map_windgust = 0x7f0800c1;

    public static int ic_map_windspeed = 0x7f0800c2;

    public static int ic_pip = 0x7f0800c7;

    public static int ic_pressure = 0x7f0800c8;

    public static int ic_time = 0x7f0800ca;

    public static int ic_uv = 0x7f0800cb;

    public static int ic_visibility = 0x7f0800cc;

    public static int now = 0x7f08012a;

    public static int ripple_day_switcher_left = 0x7f08012b;

    public static int ripple_day_switcher_right = 0x7f08012c;

    public static int ripple_map_button = 0x7f08012d;

    public static int ripple_map_fab = 0x7f08012e;

    public static int ripple_pin_text = 0x7f08012f;

    public static int ripple_play_circle = 0x7f080130;

    public static int shape_chip_container = 0x7f080131;

    public static int shape_chip_icon_circle = 0x7f080132;

    public static int shape_day_switcher_control = 0x7f080133;

    public static int shape_day_switcher_left = 0x7f080134;

    public static int shape_day_switcher_middle = 0x7f080135;

    public static int shape_day_switcher_right = 0x7f080136;

    public static int shape_fab_circle = 0x7f080137;

    public static int shape_fab_container = 0x7f080138;

    public static int shape_map_bottom_control_container = 0x7f080139;

    public static int shape_map_button_indicator = 0x7f08013a;

    public static int shape_map_player = 0x7f08013b;

    public static int shape_pin_circle = 0x7f08013c;

    public static int shape_pin_text = 0x7f08013d;

    public static int shape_play_circle = 0x7f08013e;

    public static int shape_player_slider_text = 0x7f08013f;

    private drawable() {}
  }

  public static final class id {
    public static int chipGroupElements = 0x7f090066;

    public static int container = 0x7f090072;

    public static int fragment_container = 0x7f0900b5;

    public static int fragment_map = 0x7f0900b7;

    public static int icon = 0x7f0900c6;

    public static int label = 0x7f0900d9;

    public static int legendComposeView = 0x7f0900df;

    public static int mapFabContainer = 0x7f0900e7;

    public static int mapView = 0x7f0900e8;

    public static int minimizeFabContainersFab = 0x7f090104;

    public static int minimizeLegend = 0x7f090105;

    public static int textDivider = 0x7f0901aa;

    public static int value = 0x7f0901d1;

    public static int warningTextComposeView = 0x7f0901d9;

    private id() {}
  }

  public static final class layout {
    public static int activity_map = 0x7f0c001c;

    public static int fragment_map = 0x7f0c002d;

    public static int view_hidden_marker = 0x7f0c0071;

    public static int view_marker = 0x7f0c0072;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0e0000;

    public static int ic_launcher_background = 0x7f0e0001;

    public static int ic_launcher_foreground = 0x7f0e0002;

    public static int ic_launcher_monochrome = 0x7f0e0003;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name = 0x7f11001c;

    public static int clickToBeginAnimation = 0x7f11002f;

    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f110032;

    public static int content_description_map_marker = 0x7f110045;

    public static int content_description_map_marker_warning = 0x7f110046;

    public static int gcm_defaultSenderId = 0x7f11004f;

    public static int google_api_key = 0x7f110050;

    public static int google_app_id = 0x7f110051;

    public static int google_crash_reporting_api_key = 0x7f110052;

    public static int google_storage_bucket = 0x7f110053;

    public static int locate = 0x7f110059;

    public static int minimizeLegend = 0x7f1100c9;

    public static int minimizeSideMenu = 0x7f1100ca;

    public static int models = 0x7f1100cb;

    public static int observations = 0x7f11010c;

    public static int project_id = 0x7f110112;

    public static int radars = 0x7f110113;

    public static int satellite = 0x7f110116;

    public static int sea_warnings = 0x7f110117;

    public static int selectNextDay = 0x7f11011c;

    public static int selectPreviousDay = 0x7f11011d;

    public static int stations = 0x7f110124;

    private string() {}
  }

  public static final class style {
    public static int Theme_OmanApp = 0x7f120280;

    public static int Theme_Splash = 0x7f120281;

    private style() {}
  }

  public static final class xml {
    public static int file_paths = 0x7f140000;

    public static int locale_config = 0x7f140001;

    public static int network_security_config = 0x7f140002;

    private xml() {}
  }
}
