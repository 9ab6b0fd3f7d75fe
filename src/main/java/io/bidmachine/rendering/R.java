package io.bidmachine.rendering;

public final class R {

    private R() {
    }

    public static final class anim {

        public static int bm_bottom_sheet_slide_in = 2130771980;

        public static int bm_bottom_sheet_slide_out = 2130771981;

        private anim() {
        }
    }

    public static final class color {

        public static int bm_privacy_button_bg_color = 2131099712;

        public static int bm_privacy_button_icon_color = 2131099713;

        public static int bm_privacy_button_ripple_color = 2131099714;

        public static int bm_privacy_button_text_color = 2131099715;

        public static int bm_privacy_icon_ripple_color = 2131099716;

        public static int bm_privacy_sheet_bg_color = 2131099717;

        public static int bm_privacy_subtitle_color = 2131099718;

        public static int bm_privacy_title_color = 2131099719;

        private color() {
        }
    }

    public static final class dimen {

        public static int bm_bottom_sheet_round_radius = 2131165311;

        private dimen() {
        }
    }

    public static final class drawable {

        public static int bm_bg_privacy_button = 2131231083;

        public static int bm_bg_privacy_divider = 2131231084;

        public static int bm_bg_privacy_sheet = 2131231085;

        public static int bm_bg_ripple_circle = 2131231086;

        public static int bm_ic_close = 2131231087;

        private drawable() {
        }
    }

    public static final class id {

        public static int bmPrivacySheetActionButtonsContainer = 2131361998;

        public static int bmPrivacySheetClose = 2131361999;

        public static int bmPrivacySheetSubtitle = 2131362000;

        public static int bmPrivacySheetTitle = 2131362001;

        private id() {
        }
    }

    public static final class integer {

        public static int bm_bottom_sheet_slide_duration = 2131427332;

        private integer() {
        }
    }

    public static final class layout {

        public static int bm_privacy_sheet = 2131558618;

        private layout() {
        }
    }

    public static final class style {

        public static int Bm_Animation_BottomSheetDialog = 2131951819;

        public static int Bm_BottomSheetDialog = 2131951820;

        private style() {
        }
    }

}
