package com.calbedor.ta;

public final class R {
    public static final class string{
        private string(){}
        public static final int app_name = 0x7f1201f6;
    }

    private R(){}
}
