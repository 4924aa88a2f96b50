/*
 * Packed ARGB colour integers, kept as public static constants on the nested class color so views
 * can set colours in code without resource files. Each value reads as 0xAARRGGBB: the first byte
 * is alpha and the rest is red, green and blue.
 */
package com.bz.online.game.common.agreement.floating;

public class ColourConfig {
    /**
     * The nested class name is lower case, so callers write ColourConfig.color.WHITE and so on.
     */
    public static class color {
        /**
         * Alpha 0x00 makes this colour fully transparent. Values starting with 0xFF are fully
         * opaque.
         */
        public static final int TRANSPARENT = 0x00000000;
        public static final int BLACK = 0xFF000000;
        public static final int WHITE = 0xFFFFFFFF;
        public static final int BLUE = 0xFF0078D7;     //#0078D7
        public static final int BLUE_REBATE = 0xFF31AAFF;//弹窗蓝色 #31AAFF
        public static final int LIGHT_ORANGE = 0XFFFFAF00;
        public static final int ORANGE_PRESSED = 0XFFFF4900;
        public static final int LIGHT_GRAY = 0XFFE5E5E5;     //#E5E5E5
        public static final int GRAY = 0XFF9A9A9A;          //#9A9A9A
        public static final int BUTTON_BLUE_NORMAL = 0XFF00A4EF;    //按钮普通状态 #00A4EF
        public static final int BUTTON_BLUE_PRESSED = 0XFF0188FB;   //按钮按下状态 #0188FB
        public static final int GRAY_888 = 0xFF888888;
        /**
         * Alpha 0xEE gives a white that is almost opaque but lets a little of what is underneath
         * show through.
         */
        public static final int POP_BG_COLOR = 0xEEFFFFFF;
        public static final int TITLE_TEXT = 0xFF4C6791;
        public static final int TEXT_UNEDITABLE_BG_COLOR = 0XFFE8ECF3;
        public static final int THEME_ORANGE = 0xFFFF6905;
        public static final int QUICK_LOGIN_BG_COLOR = 0xFF555555;
        public static final int GRAY_BF = 0xFFbfbfbf;
        public static final int GRAY_C7 = 0xFFc7c7c7;
        public static final int GRAY_D6 = 0xFFd6d6d6;
        public static final int DARK_GRAY = 0xFF767575;
        public static final int GRAY_666 = 0xFF666666;
        /**
         * BLACK_333 and GRAY_333 are separate constants with the same value, so changing one does
         * not change the other.
         */
        public static final int BLACK_333 = 0xFF333333;
        public static final int GRAY_333 = 0xFF333333;
        public static final int LIGHT_GRAY_F5 = 0xFFF5F5F5;
        /**
         * Alpha 0x88 is 136 of 255, so about 53 percent opacity over whatever is drawn behind.
         */
        public static final int TRANSLUSENT_BLACK = 0x88000000;
        public static final int TRANSLUCENT_ORANGE = 0x55FF6905;
        public static final int TRANSLUCENT_WHITE = 0xE0FFFFFF;
        public static final int BORDER_COLOR = 0xFFCCCCCC;
        public static final int HINT_COLOR = 0xFFCCCCCC;

        public static final int FLOAT_CENTER_CONSLE_START_COLOR = 0xFFFFB27E;//渐变顶部
        public static final int FLOAT_CENTER_CONSLE_END_COLOR = 0xFFF88E48;//渐变底部
        public static final int FLOAT_CENTER_HEADER_START_COLOR = 0xFFFD857E;//渐变顶部
        public static final int FLOAT_CENTER_HEADER_END_COLOR = 0xFFFFB173;//渐变底部

    }
}
