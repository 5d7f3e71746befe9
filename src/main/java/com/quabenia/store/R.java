package com.quabenia.store;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int black = 0x7f050021;

    public static final int button_background_color = 0x7f050028;

    public static final int button_text_color = 0x7f05002b;

    public static final int ic_launcher_background = 0x7f050061;

    public static final int icon_color = 0x7f050062;

    public static final int purple_200 = 0x7f0500f7;

    public static final int purple_500 = 0x7f0500f8;

    public static final int purple_700 = 0x7f0500f9;

    public static final int teal_200 = 0x7f050107;

    public static final int teal_700 = 0x7f050108;

    public static final int white = 0x7f05010d;
  }

  public static final class dimen {
    private dimen() {}

    public static final int item_elevation = 0x7f06009b;

    public static final int item_gap = 0x7f06009c;

    public static final int item_radius = 0x7f06009d;

    public static final int large_text_size = 0x7f0600a1;

    public static final int medium_text_size = 0x7f0601b3;

    public static final int small_text_size = 0x7f06028c;
  }

  public static final class drawable {
    private drawable() {}

    public static final int app_banner = 0x7f070055;

    public static final int button_background = 0x7f070060;

    public static final int ic_development = 0x7f070068;

    public static final int ic_launcher_background = 0x7f07006a;

    public static final int ic_launcher_banner = 0x7f07006b;

    public static final int ic_launcher_foreground = 0x7f07006c;

    public static final int ic_refresh = 0x7f070071;

    public static final int text_background = 0x7f0700c6;

    public static final int text_focused_background = 0x7f0700c7;
  }

  public static final class id {
    private id() {}

    public static final int action_button = 0x7f09003e;

    public static final int action_homeFragment_to_appDetailsFragment = 0x7f090045;

    public static final int appDetailsFragment = 0x7f090058;

    public static final int app_description = 0x7f090059;

    public static final int app_icon = 0x7f09005a;

    public static final int app_size = 0x7f09005b;

    public static final int app_size_container = 0x7f09005c;

    public static final int app_title = 0x7f09005d;

    public static final int app_update_date = 0x7f09005e;

    public static final int app_version = 0x7f09005f;

    public static final int details_overview_actions_background = 0x7f090270;

    public static final int details_overview_description = 0x7f090271;

    public static final int error_container = 0x7f0900e0;

    public static final int error_text = 0x7f0900e2;

    public static final int homeFragment = 0x7f09011b;

    public static final int info_icon = 0x7f090129;

    public static final int info_text = 0x7f09012a;

    public static final int install_app = 0x7f09012c;

    public static final int last_updated_container = 0x7f090135;

    public static final int nav_graph = 0x7f0901a8;

    public static final int progress = 0x7f0901d3;

    public static final int progressGroup = 0x7f0901d4;

    public static final int progress_text = 0x7f0901d7;

    public static final int refresh_button = 0x7f0901db;

    public static final int update_button = 0x7f090263;

    public static final int version_container = 0x7f090265;
  }

  public static final class integer {
    private integer() {}

    public static final int focus_fade_duration = 0x7f0a0009;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_main = 0x7f0c001c;

    public static final int app_detail_view_content = 0x7f0c001d;

    public static final int fragment_app_details = 0x7f0c002e;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f0d0000;

    public static final int ic_launcher_foreground = 0x7f0d0001;

    public static final int ic_launcher_round = 0x7f0d0002;
  }

  public static final class navigation {
    private navigation() {}

    public static final int nav_graph = 0x7f0e0000;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f11001c;

    public static final int cancel = 0x7f110020;

    public static final int check_for_updates = 0x7f110024;

    public static final int install = 0x7f11002d;

    public static final int installing = 0x7f11002e;

    public static final int pending = 0x7f110095;

    public static final int progress_percent = 0x7f110096;

    public static final int uninstall = 0x7f110099;

    public static final int update = 0x7f11009a;
  }

  public static final class style {
    private style() {}

    public static final int ButtonStyle = 0x7f1200e4;

    public static final int Theme_UpToDate = 0x7f120206;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f150000;

    public static final int data_extraction_rules = 0x7f150001;
  }
}
