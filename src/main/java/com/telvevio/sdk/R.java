package com.telvevio.sdk;

public final class R {

    public static final class style {
        public static final int innerpush_theme = 2131624296;

        private style() {
        }
    }
    public static final class xml {
        public static final int network_security_config = 2131755009;

        private xml() {
        }
    }

    private R() {
    }
}
