/*
 * Groups integer and string constants used as codes, sizes and timings: share-target codes with
 * video variants, direction ids, navigation message and failure codes, grid and margin sizes,
 * animation times and device model strings. Numbers repeat across groups; for example, 6 is
 * DOUYIN, MORE_VIDEO, ID_DIRECTION_FORWARD_RIGHT and NAVI_FAIL_DESTINATION, so a code has meaning
 * only within the set a caller compares it against. MARGIN_TOP_TITLE is the only double; the rest
 * are int or String.
 */
package com.huawei.hereto.common;

public class Constant {
    public static final int LIST_NULL_SIZE = 0;
    // 初始化数据
    public static final int INIT_DATA = 0;
    public static final int SPACE_BETWEEN = 8;
    // recyclerview itemDecoration横屏下的间隔
    public static final int ITEM_DEC = 20;
    // recyclerview itemDecoration的margin
    public static final int MARGIN_VERTICAL_COLUMNS = 2;
    public static final int TAKE_TIME = 10;
    public static final int QQ = 3;

    /**
     * Share codes and their video variants use separate numberings: WEIBO_VIDEO 1, QQ_VIDEO 2,
     * QQ_KONGJIAN_VIDEO 3, KUAISHOU_VIDEO 4, DOUYIN_VIDEO 5 and MORE_VIDEO 6, beside WEI_XIN 0,
     * WEI_XIN_CIR 1, WEIBO 2, QQ 3, QQ_KONGJIAN 4, KUAISHOU 5, DOUYIN 6 and MORE 7.
     */
    public static final int WEIBO_VIDEO = 1;

    public static final int WEIBO = 2;

    public static final int QQ_VIDEO = 2;

    public static final int QQ_KONGJIAN_VIDEO = 3;

    public static final int QQ_KONGJIAN = 4;

    public static final int DOUYIN_VIDEO = 5;

    public static final int DOUYIN = 6;

    public static final int MORE_VIDEO = 6;

    public static final int MORE = 7;

    public static final int LLSHARE_ANIMATION_TIME = 200;

    public static final int ROOT_VIEW_ANIMATION_TIME = 150;

    public static final int PRE_LOADING = 4;

    public static final int KUAISHOU = 5;

    public static final int DELETE_MARGIN_NONE = 0;

    public static final int DELETE_MARGIN_RIGHT = 50;

    public static final int KUAISHOU_VIDEO = 4;

    /**
     * The ID_DIRECTION values are distinct and run from 1 to 9: STRAIGHT 1, LEFT 2, FORWARD_LEFT
     * 3, LEFT_BACK 4, RIGHT 5, FORWARD_RIGHT 6, RIGHT_BACK 7, ELEVATOR 8 and END 9.
     */
    public static final int ID_DIRECTION_STRAIGHT = 1;

    public static final int WEI_XIN_CIR = 1;

    public static final int WEI_XIN = 0;

    public static final int ID_DIRECTION_RIGHT = 5;

    public static final int ID_DIRECTION_ELEVATOR = 8;

    public static final int ID_DIRECTION_LEFT = 2;

    public static final int ID_DIRECTION_FORWARD_LEFT = 3;

    public static final int ID_DIRECTION_LEFT_BACK = 4;

    public static final int ID_DIRECTION_RIGHT_BACK = 7;

    public static final int ID_DIRECTION_FORWARD_RIGHT = 6;

    /**
     * 60 * 1000 is folded to 60000 at compile time, which is sixty times TAKE_SECONDS_TIME.
     */
    public static final int TAKE_SS_TIME = 60 * 1000;

    public static final int TAKE_SECONDS_TIME = 1000;

    public static final int ID_DIRECTION_END = 9;
    public static final int NAVIGATE_MESSAGE = 10;
    public static final int NAVIGATE_COMPLETE = 11;
    public static final int NAVIGATE_INTERRUPT = 12;
    //左侧转向提示
    public static final int NAVI_PATH_LEFT_SHOW = 3;

    //右侧转向提示
    public static final int NAVI_PATH_RIGHT_SHOW = 4;
    /**
     * The NAVI_FAIL codes are 5, 6, 7, 12, 16, 17 and 19, with NAVI_ING 18 sitting between the two
     * service failures.
     */
    public static final int NAVI_FAIL_PATH = 5;
    public static final int NAVI_FAIL_DESTINATION = 6;
    public static final int NAVI_FAIL_DESTINATION_CLOSE = 7;
    //左侧转向提示隐藏
    public static final int NAVI_PATH_LEFT_HIDE = 13;
    //右侧转向提示隐藏
    public static final int NAVI_PATH_RIGHT_HIDE = 14;

    public static final int WIDTH_HORIZONTAL_SCREEN = 360;
    public static final int HORIZONTAL_SCREEN_CONTROLLER = 58;

    public static final int GRID_DIRECTION_HORIZONTAL_COLUMNS = 5;
    public static final int GRID_DIRECTION_VERTICAL_COLUMNS = 3;
    //横向间隔
    public static final int GRID_BETWEEN_HORIZONTAL_COLUMNS = 4;
    //纵向间隔
    public static final int GRID_BETWEEN_VERTICAL_COLUMNS = 2;

    public static final int GRID_HORIZONTAL_MARGIN = 38;
    public static final int GRID_VERTICAL_MARGIN = 16;

    public static final int MARGIN_LEFT_TITLE = 24;
    /**
     * 29.5 is the only fractional value here, which is why this constant is a double.
     */
    public static final double MARGIN_TOP_TITLE = 29.5d;

    public static final int NAVI_FAIL_GPS = 12;

    public static final int NAVI_FAIL_WIFI = 16;

    // gps弱信号
    public static final int GPS_WEAK_SIGNAL = 9;

    //摄像头断开
    public static final int SLAM_CAMERA_CLOSE_SHOW = 10;

    //摄像头恢复
    public static final int SLAM_CAMERA_CLOSE_HIDE = 15;
    public static final String YSL_ELAS = "YSL-AN10";
    public static final String NEY_ELAS = "NEY-ELAS";
    // 功能关闭，暂停导航
    public static final int NAVI_FAIL_SERVICE = 17;
    public static final int NAVI_FAIL_SERVICE_WIFI_BAD = 19;
    public static final int NAVI_ING = 18;
    /**
     * 显示点动画
     */
    public static final int STATE_GVPS_SHAKE_SHOW = 0x01;
    /**
     * 点动画隐藏
     */
    public static final int STATE_GVPS_SHAKE_HIDE = 0x0B;


    // 机型
    public static final String ANA_AL00 = "ANA-AL00";
    public static final String ANA_TN00 = "ANA-TN00";
    public static final String ANA_NX9  = "ANA-NX9";
    public static final String ANA_LX9  = "ANA-LX9";
    public static final String ANA_LX4  = "ANA-LX4";
    public static final String ANA_AN00 = "ANA-AN00";
    public static final String FRO_ANNA = "FRO-ANNA";
    public static final String ELS_AN10 = "ELS-AN10";
    public static final String ELS_N04  = "ELS-N04";
    public static final String ELS_N39  = "ELS-N39";
    public static final String ELS_NX9  = "ELS-NX9";
    public static final String ELS_TN00 = "ELS-TN00";
    public static final String ELS_TN10 = "ELS-TN10";
    public static final String ELS_AN00 = "ELS-AN00";
}
