package com.myApp.horserace;

public final class R {
    public static final class array {
        public static final int horselist=0x7f050000;
        public static final int racetimes=0x7f050001;
        public static final int horses=0x7f050002;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int horse16=0x7f020000;
        public static final int horse36=0x7f020001;
        public static final int horse38=0x7f020002;
        public static final int horse48=0x7f020003;
        public static final int horse5=0x7f020004;
        public static final int horse8=0x7f020005;
        public static final int icon=0x7f020006;
        public static final int icon0=0x7f020007;
        public static final int icon1=0x7f020008;
        public static final int icon2=0x7f020009;
        public static final int icon_old=0x7f02000a;
        public static final int icon_old1=0x7f02000b;
        public static final int usmap=0x7f02000c;
    }
    public static final class id {
        public static final int View=0x7f070001;
        public static final int Spinner=0x7f070000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int crowd=0x7f040000;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int hello=0x7f060000;
    }
}
