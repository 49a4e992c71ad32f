package com.cybetix.shooter.christmas;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int adclose=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int shortcut=0x7f020002;
    }
    public static final class id {
        public static final int editText1=0x7f060000;
    }
    public static final class layout {
        public static final int huale_progress=0x7f030000;
        public static final int main=0x7f030001;
        public static final int submit=0x7f030002;
    }
    public static final class string {
        public static final int CANT_ENTER_ROOM=0x7f040010;
        public static final int CHANGE_NAME_TITLE=0x7f040013;
        public static final int COMMON_NOTICE_TITLE=0x7f040017;
        public static final int ITEM_NOT_ENOUGH=0x7f04000b;
        public static final int MB_CANCEL=0x7f040003;
        public static final int MB_NO=0x7f040006;
        public static final int MB_OK=0x7f040002;
        public static final int MB_RETRY=0x7f040004;
        public static final int MB_YES=0x7f040005;
        public static final int NETWORK_DISCONNECTED=0x7f04000d;
        public static final int NETWORK_DISCONNECTED_TITLE=0x7f04000e;
        public static final int NEW_VERSION_IS_REQUIRED=0x7f040012;
        public static final int NOT_SUPPORT=0x7f040016;
        public static final int NO_PLAYER2_NO_CHAT=0x7f04000c;
        public static final int ONLY_DRAW_ENGLISH=0x7f040018;
        public static final int SERVER_CLOSED=0x7f04000f;
        public static final int SOCKET_CONNECT_TIMEOUT=0x7f040015;
        public static final int TOO_MANY_CHARS=0x7f040011;
        public static final int UPDATE_DOWNLOADING=0x7f040009;
        public static final int UPDATE_SPACE_NOT_ENOUGH=0x7f040008;
        public static final int UPDATE_TITLE=0x7f040007;
        public static final int app_name=0x7f040000;
        public static final int applicationId=0x7f040014;
        public static final int cancel=0x7f040020;
        public static final int hello=0x7f040001;
        public static final int mb_cancel=0x7f04001a;
        public static final int mb_no=0x7f04001d;
        public static final int mb_ok=0x7f040019;
        public static final int mb_relogin=0x7f04000a;
        public static final int mb_retry=0x7f04001b;
        public static final int mb_yes=0x7f04001c;
        public static final int nickname=0x7f04001e;
        public static final int submit=0x7f04001f;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        /**  Application theme.
    */
        public static final int AppTheme=0x7f050001;
    }
}
