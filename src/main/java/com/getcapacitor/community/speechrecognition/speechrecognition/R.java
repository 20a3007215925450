package com.getcapacitor.community.speechrecognition.speechrecognition;

public final class R {
    public static final class layout {
        public static int bridge_layout_main = 0x7f0b001d;

        private layout() {
        }
    }
    public static final class id {
        public static int webview = 0x7f0800ce;

        private id() {
        }
    }
    public static final class string {
        public static int my_string = 0x7f0f003b;

        private string() {
        }
    }

    private R() {
    }
}
