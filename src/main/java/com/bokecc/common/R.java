package com.bokecc.common;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int cs_anim_dialog_enter = 2130771988;
        public static final int cs_anim_dialog_exit = 2130771989;
        public static final int cs_bottom_enter = 2130771990;
        public static final int cs_bottom_exit = 2130771991;

        private anim() {
        }
    }

    public static final class color {
        public static final int aliceblue = 2131099676;
        public static final int antiquewhite = 2131099678;
        public static final int aqua = 2131099679;
        public static final int aquamarine = 2131099680;
        public static final int azure = 2131099681;
        public static final int beige = 2131099687;
        public static final int bisque = 2131099698;
        public static final int black = 2131099699;
        public static final int blanchedalmond = 2131099701;
        public static final int blank = 2131099702;
        public static final int blue = 2131099703;
        public static final int blue_tran = 2131099704;
        public static final int blueviolet = 2131099705;
        public static final int brown = 2131099712;
        public static final int btn_selected = 2131099713;
        public static final int btn_stroke = 2131099714;
        public static final int burlywood = 2131099715;
        public static final int cadetblue = 2131099718;
        public static final int chartreuse = 2131099725;
        public static final int chocolate = 2131099726;
        public static final int colorAccent = 2131099727;
        public static final int colorPrimary = 2131099740;
        public static final int colorPrimaryDark = 2131099741;
        public static final int colossus_dark = 2131099848;
        public static final int colossus_text_border_focused = 2131099849;
        public static final int colossus_text_border_normal = 2131099850;
        public static final int coral = 2131099851;
        public static final int cornflowerblue = 2131099852;
        public static final int cornsilk = 2131099853;
        public static final int crimson = 2131099854;
        public static final int cs_menu_split_line = 2131099855;
        public static final int cs_menu_split_space = 2131099856;
        public static final int cyan = 2131099857;
        public static final int darkblue = 2131099858;
        public static final int darkcyan = 2131099859;
        public static final int darkgoldenrod = 2131099860;
        public static final int darkgray = 2131099861;
        public static final int darkgreen = 2131099862;
        public static final int darkgrey = 2131099863;
        public static final int darkkhaki = 2131099864;
        public static final int darkmagenta = 2131099865;
        public static final int darkolivegreen = 2131099866;
        public static final int darkorange = 2131099867;
        public static final int darkorchid = 2131099868;
        public static final int darkred = 2131099869;
        public static final int darksalmon = 2131099870;
        public static final int darkseagreen = 2131099871;
        public static final int darkslateblue = 2131099872;
        public static final int darkslategray = 2131099873;
        public static final int darkslategrey = 2131099874;
        public static final int darkturquoise = 2131099875;
        public static final int darkviolet = 2131099876;
        public static final int deeppink = 2131099877;
        public static final int deepskyblue = 2131099878;
        public static final int dimgray = 2131099894;
        public static final int dimgrey = 2131099895;
        public static final int dodgerblue = 2131099897;
        public static final int firebrick = 2131099901;
        public static final int floralwhite = 2131099902;
        public static final int forestgreen = 2131099905;
        public static final int fuchsia = 2131099906;
        public static final int gainsboro = 2131099907;
        public static final int ghostwhite = 2131099908;
        public static final int gold = 2131099909;
        public static final int goldenrod = 2131099910;
        public static final int gray = 2131099913;
        public static final int green = 2131099914;
        public static final int greenyellow = 2131099915;
        public static final int grey = 2131099916;
        public static final int honeydew = 2131099919;
        public static final int hotpink = 2131099920;
        public static final int indianred = 2131099921;
        public static final int indigo = 2131099922;
        public static final int ivory = 2131099923;
        public static final int khaki = 2131099924;
        public static final int lavender = 2131099925;
        public static final int lavenderblush = 2131099926;
        public static final int lawngreen = 2131099927;
        public static final int lemonchiffon = 2131099928;
        public static final int lightblue = 2131099929;
        public static final int lightcoral = 2131099930;
        public static final int lightcyan = 2131099931;
        public static final int lightgoldenrodyellow = 2131099932;
        public static final int lightgray = 2131099933;
        public static final int lightgreen = 2131099934;
        public static final int lightgrey = 2131099935;
        public static final int lightpink = 2131099936;
        public static final int lightsalmon = 2131099937;
        public static final int lightseagreen = 2131099938;
        public static final int lightskyblue = 2131099939;
        public static final int lightslategray = 2131099940;
        public static final int lightslategrey = 2131099941;
        public static final int lightsteelblue = 2131099942;
        public static final int lightyellow = 2131099943;
        public static final int lime = 2131099944;
        public static final int limegreen = 2131099945;
        public static final int linen = 2131099946;
        public static final int magenta = 2131099949;
        public static final int maroon = 2131099950;
        public static final int mediumaquamarine = 2131099963;
        public static final int mediumblue = 2131099964;
        public static final int mediumorchid = 2131099965;
        public static final int mediumpurple = 2131099966;
        public static final int mediumseagreen = 2131099967;
        public static final int mediumslateblue = 2131099968;
        public static final int mediumspringgreen = 2131099969;
        public static final int mediumturquoise = 2131099970;
        public static final int mediumvioletred = 2131099971;
        public static final int midnightblue = 2131099972;
        public static final int mintcream = 2131099973;
        public static final int mistyrose = 2131099974;
        public static final int moccasin = 2131099975;
        public static final int navajowhite = 2131099976;
        public static final int navy = 2131099977;
        public static final int oldlace = 2131099981;
        public static final int olive = 2131099982;
        public static final int olivedrab = 2131099983;
        public static final int orange = 2131099984;
        public static final int orangered = 2131099985;
        public static final int orchid = 2131099986;
        public static final int palegoldenrod = 2131099988;
        public static final int palegreen = 2131099989;
        public static final int paleturquoise = 2131099990;
        public static final int palevioletred = 2131099991;
        public static final int papayawhip = 2131099992;
        public static final int peachpuff = 2131099993;
        public static final int peru = 2131099994;
        public static final int pink = 2131099995;
        public static final int plum = 2131099996;
        public static final int powderblue = 2131099998;
        public static final int purple = 2131100007;
        public static final int red = 2131100010;
        public static final int rosybrown = 2131100017;
        public static final int royalblue = 2131100018;
        public static final int saddlebrown = 2131100019;
        public static final int salmon = 2131100020;
        public static final int sandybrown = 2131100021;
        public static final int seagreen = 2131100022;
        public static final int seashell = 2131100023;
        public static final int sienna = 2131100029;
        public static final int silver = 2131100030;
        public static final int skyblue = 2131100031;
        public static final int slateblue = 2131100032;
        public static final int slategray = 2131100033;
        public static final int slategrey = 2131100034;
        public static final int snow = 2131100035;
        public static final int springgreen = 2131100036;
        public static final int steelblue = 2131100037;
        public static final int tan = 2131100047;
        public static final int teal = 2131100048;
        public static final int thistle = 2131100065;
        public static final int tomato = 2131100067;
        public static final int trans = 2131100070;
        public static final int turquoise = 2131100073;
        public static final int violet = 2131100076;
        public static final int wheat = 2131100077;
        public static final int white = 2131100078;
        public static final int whitesmoke = 2131100079;
        public static final int yellow = 2131100082;

        private color() {
        }
    }

    public static final class drawable {
        public static final int cs_anim_dialog_progress_gray = 2131230923;
        public static final int cs_bg_bottom_menu = 2131230924;
        public static final int cs_selector_btn_bg = 2131230925;
        public static final int cs_selector_btn_close = 2131230926;
        public static final int cs_selector_btn_left_bg = 2131230927;
        public static final int cs_selector_btn_right_bg = 2131230928;
        public static final int cs_shape_btn = 2131230929;
        public static final int cs_shape_btn_h = 2131230930;
        public static final int cs_shape_btn_left = 2131230931;
        public static final int cs_shape_btn_left_h = 2131230932;
        public static final int cs_shape_btn_right = 2131230933;
        public static final int cs_shape_btn_right_h = 2131230934;
        public static final int cs_shape_dialog_progress_bg = 2131230935;
        public static final int cs_shape_dialog_textview_bg = 2131230936;
        public static final int cs_shape_toast_bg = 2131230937;
        public static final int loading_bg = 2131231087;

        private drawable() {
        }
    }

    public static final class id {
        public static final int box_cancel = 2131296415;
        public static final int dialog_progress_layout_ib_close = 2131296598;
        public static final int dialog_progress_layout_pb_message = 2131296599;
        public static final int dialog_progress_layout_tv_message = 2131296600;
        public static final int dialog_tv_content = 2131296601;
        public static final int dialog_tv_layout_btn = 2131296602;
        public static final int dialog_tv_layout_btn_left = 2131296603;
        public static final int dialog_tv_layout_btn_ll = 2131296604;
        public static final int dialog_tv_layout_btn_ll_double = 2131296605;
        public static final int dialog_tv_layout_btn_right = 2131296606;
        public static final int dialog_tv_title = 2131296607;
        public static final int listview = 2131296977;
        public static final int progressBar = 2131297258;
        public static final int text = 2131297578;
        public static final int tv_cancel = 2131297675;

        private id() {
        }
    }

    public static final class layout {
        public static final int cs_dialog_bottom_menu_item = 2131427474;
        public static final int cs_dialog_bottom_menu_layout = 2131427475;
        public static final int cs_dialog_progress_layout = 2131427476;
        public static final int cs_dialog_textview_layout = 2131427477;
        public static final int progress_layout = 2131427708;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int cs_icon_guanbi_shen = 2131492886;
        public static final int cs_icon_guanbi_white = 2131492887;
        public static final int cs_progress_dialog_gray_1 = 2131492888;
        public static final int cs_progress_dialog_gray_10 = 2131492889;
        public static final int cs_progress_dialog_gray_11 = 2131492890;
        public static final int cs_progress_dialog_gray_12 = 2131492891;
        public static final int cs_progress_dialog_gray_2 = 2131492892;
        public static final int cs_progress_dialog_gray_3 = 2131492893;
        public static final int cs_progress_dialog_gray_4 = 2131492894;
        public static final int cs_progress_dialog_gray_5 = 2131492895;
        public static final int cs_progress_dialog_gray_6 = 2131492896;
        public static final int cs_progress_dialog_gray_7 = 2131492897;
        public static final int cs_progress_dialog_gray_8 = 2131492898;
        public static final int cs_progress_dialog_gray_9 = 2131492899;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int back = 2131624001;
        public static final int cancel = 2131624012;
        public static final int certain = 2131624014;
        public static final int connect_message = 2131624025;
        public static final int error_network = 2131624044;
        public static final int error_no_network = 2131624045;
        public static final int error_parser = 2131624046;
        public static final int error_read_sdcard = 2131624048;
        public static final int error_sdcard_full = 2131624049;
        public static final int error_sdcard_other = 2131624050;
        public static final int error_timeout = 2131624051;
        public static final int error_unknowhost = 2131624052;
        public static final int error_unknown = 2131624053;
        public static final int error_unknownetwork = 2131624054;
        public static final int error_write_sdcard = 2131624055;
        public static final int load_tip = 2131624104;
        public static final int no = 2131624138;
        public static final int request_tip = 2131624226;
        public static final int retry = 2131624227;
        public static final int update_fail = 2131624368;
        public static final int yes = 2131624382;

        private string() {
        }
    }

    public static final class style {
        public static final int cs_bottomMenuAnimStyle = 2131689883;
        public static final int cs_bottom_menu = 2131689884;
        public static final int cs_dialogProgressGrayStyle = 2131689885;
        public static final int cs_dialog_bg_blank = 2131689886;
        public static final int cs_dialog_default_style = 2131689887;
        public static final int cs_popuAnimationDown = 2131689888;
        public static final int cs_progressDialog = 2131689889;

        private style() {
        }
    }
}
