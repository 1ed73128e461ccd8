package com.aliyun.qupai.qusdk;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int minTextSize = 0x7f040431;
        public static final int precision = 0x7f0404cf;
        public static final int sizeToFit = 0x7f0405ae;

        private attr() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f1201f6;

        private string() {
        }
    }

    public static final class styleable {
        /**
         * Attributes that can be used with a AutofitTextView.
         * @see #AutofitTextView_minTextSize
         * @see #AutofitTextView_precision
         * @see #AutofitTextView_sizeToFit
         */
        public static final int[] AutofitTextView = {
			0x7f040431, 0x7f0404cf, 0x7f0405ae
		};
        /**
         * <p>This symbol is the offset where the {@link R.attr#minTextSize}
         * attribute's value can be found in the {@link #AutofitTextView} array.
         */
        public static final int AutofitTextView_minTextSize = 0;
        /**
         * <p>This symbol is the offset where the {@link R.attr#precision}
         * attribute's value can be found in the {@link #AutofitTextView} array.
         */
        public static final int AutofitTextView_precision = 1;
        /**
         * <p>This symbol is the offset where the {@link R.attr#sizeToFit}
         * attribute's value can be found in the {@link #AutofitTextView} array.
         */
        public static final int AutofitTextView_sizeToFit = 2;

        private styleable() {
        }
    }
}
