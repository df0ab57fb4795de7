/*
 * Resource identifier constants grouped in nested classes. styleable holds attribute arrays, each
 * with index constants that give an attribute's position in its array. attr holds single attribute
 * ids, and id holds view ids. A value is read by indexing an array with its index constant:
 * FontFamilyFont[FontFamilyFont_fontWeight] is FontFamilyFont[8], which is 2130968801, the same
 * value as attr.fontWeight. In every array the numbers rise from the first entry to the last, and
 * the index constants count up in that same order.
 */
package androidx.core;

public final class a_2 {
    /**
     * Each array comes after index constants that run from 0 to its length minus one with no gaps.
     * Adding or removing an array entry means renumbering every index constant after it.
     */
    public static final class styleable {
        /**
         * Indices 0 to 2 cover all three entries of ColorStateListItem. Only index 2 lands on a
         * value that also has an attr constant.
         */
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_alpha = 2;

        /**
         * Entry 2 equals attr.alpha, so ColorStateListItem[ColorStateListItem_alpha] yields
         * 2130968615.
         */
        public static final int[] ColorStateListItem =
                new int[] {
                        16843173, 16843551, 2130968615
                };
        /**
         * Ten indices for FontFamilyFont: 0 to 4 select entries with no matching attr constant,
         * and 5 to 9 select entries that have one. The names in 5 to 9 are alphabetical, so
         * FontFamilyFont_fontStyle is 6 while FontFamilyFont_android_fontStyle is 2.
         */
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;

        /**
         * Entries 5 to 9 match attr.font, fontStyle, fontVariationSettings, fontWeight and
         * ttcIndex. For example, FontFamilyFont[9] is 2130969112.
         */
        public static final int[] FontFamilyFont =
                new int[] {
                        16844082, 16844083, 16844095,
                        16844143, 16844144,
                        2130968791, 2130968799, 2130968800,
                        2130968801, 2130969112
                };
        /**
         * FontFamily_fontProviderQuery = 5 selects FontFamily[5] = 2130968798, the last of six
         * consecutive values.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        /**
         * Each entry equals the attr constant named like its index. For example, FontFamily[3] is
         * 2130968796, which is fontProviderFetchTimeout.
         */
        public static final int[] FontFamily =
                new int[] {
                        2130968793,
                        2130968794,
                        2130968795,
                        2130968796,
                        2130968797,
                        2130968798
                };
        /**
         * Only two indices here. Index 0 selects 16843173, the same number as
         * ColorStateListItem[0].
         */
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;

        /**
         * The two entries follow GradientColorItem_android_color and
         * GradientColorItem_android_offset, in that order.
         */
        public static final int[] GradientColorItem =
                new int[] {
                        16843173, 16844052
                };
        /**
         * Twelve indices, 0 to 11, one per entry of GradientColor; for instance,
         * GradientColor_android_tileMode = 6 selects 16843265.
         */
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_type = 2;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;

        /**
         * No entry here has an attr constant. The values jump after index 5 (16843172 to 16843265)
         * and after index 7, but the order stays ascending.
         */
        public static final int[] GradientColor =
                new int[] {
                        16843165, 16843166, 16843169,
                        16843170, 16843171, 16843172,
                        16843265, 16843275, 16844048,
                        16844049, 16844050, 16844051
                };
    }


    /**
     * These single values also appear inside the styleable arrays. Change one here together with
     * its matching array entry.
     */
    public static final class attr {
        public static final int alpha = 2130968615;
        public static final int font = 2130968791;
        /**
         * The six fontProvider values run from 2130968793 to 2130968798 with no gaps, in the same
         * order as the FontFamily array.
         */
        public static final int fontProviderAuthority = 2130968793;
        public static final int fontProviderCerts = 2130968794;
        public static final int fontProviderFetchStrategy = 2130968795;
        public static final int fontProviderFetchTimeout = 2130968796;
        public static final int fontProviderPackage = 2130968797;
        public static final int fontProviderQuery = 2130968798;
        public static final int fontStyle = 2130968799;
        public static final int fontVariationSettings = 2130968800;
        public static final int fontWeight = 2130968801;
        public static final int ttcIndex = 2130969112;
    }


    /**
     * View ids are distinct within this class but not consecutive; for example, action_container
     * is 2131296271 and action_divider is 2131296273.
     */
    public static final class id {
        public static final int action_container = 2131296271;
        public static final int action_divider = 2131296273;
        public static final int action_image = 2131296274;
        public static final int action_text = 2131296280;
        public static final int actions = 2131296281;
        public static final int async = 2131296287;
        public static final int blocking = 2131296291;
        public static final int chronometer = 2131296308;
        public static final int forever = 2131296367;
        public static final int icon = 2131296374;
        public static final int icon_group = 2131296375;
        public static final int info = 2131296386;
        public static final int italic = 2131296388;
        public static final int line1 = 2131296393;
        public static final int line3 = 2131296394;
        public static final int normal = 2131296409;
        public static final int notification_background = 2131296410;
        public static final int notification_main_column = 2131296411;
        public static final int notification_main_column_container = 2131296412;
        public static final int right_icon = 2131296429;
        public static final int right_side = 2131296430;

        /**
         * The three tag_ ids, 2131296477 to 2131296479, are consecutive.
         */
        public static final int tag_transition_group = 2131296477;
        public static final int tag_unhandled_key_event_manager = 2131296478;
        public static final int tag_unhandled_key_listeners = 2131296479;
        public static final int text = 2131296480;
        public static final int text2 = 2131296481;
        public static final int time = 2131296489;
        public static final int title = 2131296491;

    }

}
