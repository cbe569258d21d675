package work.bigbrain;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int black = 2131034145;

    public static final int button_color_selector = 2131034152;

    public static final int purple_200 = 2131034684;

    public static final int purple_500 = 2131034685;

    public static final int purple_700 = 2131034686;

    public static final int teal_200 = 2131034700;

    public static final int teal_700 = 2131034701;

    public static final int white = 2131034707;
  }

  public static final class dimen {
    private dimen() {}

    public static final int fab_margin = 2131099794;
  }

  public static final class drawable {
    private drawable() {}

    public static final int app_sign_s = 2131165270;

    public static final int ic_launcher_background = 2131165288;

    public static final int ic_launcher_foreground = 2131165289;

    public static final int loading = 2131165297;

    public static final int long_round_btn = 2131165298;

    public static final int micro_code = 2131165317;

    public static final int msg = 2131165318;

    public static final int msg2 = 2131165319;

    public static final int msg3 = 2131165320;

    public static final int msg4 = 2131165321;

    public static final int my1 = 2131165332;

    public static final int repeat = 2131165346;

    public static final int resized_msg = 2131165347;

    public static final int round_button = 2131165348;

    public static final int round_button2 = 2131165349;

    public static final int rounded_edittext_background = 2131165350;

    public static final int send2 = 2131165351;

    public static final int send3 = 2131165352;

    public static final int send_btn = 2131165353;

    public static final int speak = 2131165354;

    public static final int speak2 = 2131165355;

    public static final int spk_btn = 2131165356;

    public static final int start_img = 2131165357;

    public static final int stop1 = 2131165358;
  }

  public static final class id {
    private id() {}

    public static final int FirstFragment = 2131230725;

    public static final int SecondFragment = 2131230733;

    public static final int accept_terms_checkbox = 2131230737;

    public static final int action_FirstFragment_to_SecondFragment = 2131230774;

    public static final int action_SecondFragment_to_FirstFragment = 2131230775;

    public static final int action_settings = 2131230792;

    public static final int activityRoot = 2131230795;

    public static final int auth_layout = 2131230811;

    public static final int auth_linear = 2131230812;

    public static final int back_button = 2131230817;

    public static final int btnAgree = 2131230829;

    public static final int btnBuy = 2131230830;

    public static final int btnDisagree = 2131230831;

    public static final int btnRedeem = 2131230832;

    public static final int btnRedeemNow = 2131230833;

    public static final int btn_back = 2131230834;

    public static final int chat_msg = 2131230846;

    public static final int chat_recycler_view = 2131230847;

    public static final int chat_window = 2131230848;

    public static final int close_button = 2131230862;

    public static final int close_chat_window_button = 2131230863;

    public static final int code_edit_text = 2131230865;

    public static final int confirm_password_edit_text = 2131230869;

    public static final int continue_btn = 2131230875;

    public static final int couponsBtnBack = 2131230880;

    public static final int edtCouponCode = 2131230919;

    public static final int idNumberEditText = 2131230957;

    public static final int ifly_mnotice_image_container = 2131230959;

    public static final int input_layout = 2131230966;

    public static final int input_text = 2131230967;

    public static final int learn_text = 2131230980;

    public static final int login_btn = 2131230990;

    public static final int login_dialog = 2131230991;

    public static final int login_display = 2131230992;

    public static final int lv_records = 2131230994;

    public static final int modify_password_text = 2131231020;

    public static final int msg_btn = 2131231028;

    public static final int my_unity_send_button = 2131231053;

    public static final int nameEditText = 2131231054;

    public static final int nav_graph = 2131231056;

    public static final int password_edit_text = 2131231088;

    public static final int password_text = 2131231089;

    public static final int pause_layout = 2131231093;

    public static final int pause_linear = 2131231094;

    public static final int pause_text = 2131231095;

    public static final int personal_center_btn = 2131231098;

    public static final int phone_edit_text = 2131231099;

    public static final int productBtnBack = 2131231103;

    public static final int productListView = 2131231104;

    public static final int rbSelectProduct = 2131231109;

    public static final int real_name_text = 2131231110;

    public static final int register_button = 2131231112;

    public static final int register_fragment_container = 2131231113;

    public static final int register_text = 2131231114;

    public static final int repeat_btn = 2131231115;

    public static final int second_my_btn = 2131231144;

    public static final int send_code_button = 2131231148;

    public static final int splash_view = 2131231168;

    public static final int stop_btn = 2131231186;

    public static final int submitButton = 2131231189;

    public static final int terms_link = 2131231206;

    public static final int text_display = 2131231218;

    public static final int tvProduct = 2131231244;

    public static final int tv_title = 2131231245;

    public static final int unity_fragment = 2131231249;

    public static final int unity_player_layout = 2131231250;

    public static final int user_info_available_time = 2131231254;

    public static final int user_info_btn_back = 2131231255;

    public static final int user_info_btn_buy = 2131231256;

    public static final int user_info_btn_logout = 2131231257;

    public static final int user_info_btn_report = 2131231258;

    public static final int user_info_consume_btn = 2131231259;

    public static final int user_info_nickname = 2131231260;

    public static final int user_info_policy = 2131231261;

    public static final int user_info_username = 2131231262;

    public static final int username_text = 2131231263;

    public static final int voice_input_button = 2131231272;

    public static final int webViewPrivacyPolicy = 2131231273;

    public static final int web_view = 2131231274;

    public static final int webview = 2131231275;

    public static final int webview_back_button = 2131231276;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_my_unity2 = 2131427356;

    public static final int activity_privacy_policy = 2131427357;

    public static final int chat_item = 2131427358;

    public static final int dialog_webview = 2131427375;

    public static final int fragment_consumption = 2131427376;

    public static final int fragment_product = 2131427377;

    public static final int fragment_redeem = 2131427378;

    public static final int fragment_register = 2131427379;

    public static final int fragment_web_view = 2131427380;

    public static final int ifly_layout_mnotice_image = 2131427381;

    public static final int list_item_product = 2131427382;

    public static final int real_name_auth_fragment = 2131427435;

    public static final int user_info_layout = 2131427455;
  }

  public static final class menu {
    private menu() {}

    public static final int menu_main = 2131492866;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 2131558400;

    public static final int ic_launcher_round = 2131558401;
  }

  public static final class navigation {
    private navigation() {}

    public static final int nav_graph = 2131623936;
  }

  public static final class string {
    private string() {}

    public static final int action_settings = 2131755040;

    public static final int app_name = 2131755042;

    public static final int first_answer = 2131755055;

    public static final int first_fragment_label = 2131755056;

    public static final int game_view_content_description = 2131755057;

    public static final int hello_first_fragment = 2131755058;

    public static final int hello_second_fragment = 2131755059;

    public static final int introduce = 2131755062;

    public static final int next = 2131755147;

    public static final int previous = 2131755153;

    public static final int second_fragment_label = 2131755155;
  }

  public static final class style {
    private style() {}

    public static final int Theme_Course = 2131821039;

    public static final int Theme_Course3 = 2131821043;

    public static final int Theme_Course_AppBarOverlay = 2131821040;

    public static final int Theme_Course_NoActionBar = 2131821041;

    public static final int Theme_Course_PopupOverlay = 2131821042;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 2131951616;

    public static final int data_extraction_rules = 2131951617;

    public static final int network_security_config = 2131951619;
  }
}
