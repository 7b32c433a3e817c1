package androidx.recyclerview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int fastScrollEnabled = 0x7f04012a;
        public static final int fastScrollHorizontalThumbDrawable = 0x7f04012b;
        public static final int fastScrollHorizontalTrackDrawable = 0x7f04012c;
        public static final int fastScrollVerticalThumbDrawable = 0x7f04012d;
        public static final int fastScrollVerticalTrackDrawable = 0x7f04012e;
        public static final int layoutManager = 0x7f0401d2;
        public static final int recyclerViewStyle = 0x7f0402b6;
        public static final int reverseLayout = 0x7f0402bf;
        public static final int spanCount = 0x7f04030a;
        public static final int stackFromEnd = 0x7f040310;

        private attr() {
        }
    }

    public static final class dimen {
        public static final int fastscroll_default_thickness = 0x7f070111;
        public static final int fastscroll_margin = 0x7f070112;
        public static final int fastscroll_minimum_range = 0x7f070113;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f07018d;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f07018e;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f07018f;

        private dimen() {
        }
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 0x7f0b01f3;

        private id() {
        }
    }

    public static final class styleable {
        public static final int[] RecyclerView;
        public static final int RecyclerView_android_clipToPadding = 1;
        public static final int RecyclerView_android_descendantFocusability = 2;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 3;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static final int RecyclerView_layoutManager = 8;
        public static final int RecyclerView_reverseLayout = 9;
        public static final int RecyclerView_spanCount = 10;
        public static final int RecyclerView_stackFromEnd = 11;

        static {
            RecyclerView = new int[]{0x10100c4, 0x10100eb, 0x10100f1, 0x7f04012a, 0x7f04012b, 0x7f04012c, 0x7f04012d, 0x7f04012e, 0x7f0401d2, 0x7f0402bf, 0x7f04030a, 0x7f040310};
        }

        private styleable() {
        }
    }
}
