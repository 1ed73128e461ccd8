/*
 * Stand-in for Huawei HMS Scan Kit (com.huawei.hms:scan, served only by Huawei's repository): the
 * options of a scan (code types, scanner view type, error check), built through Creator.
 */
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    public final int scanTypes;
    public final int viewType;
    public final boolean errorCheck;

    private HmsScanAnalyzerOptions(int scanTypes, int viewType, boolean errorCheck) {
        this.scanTypes = scanTypes;
        this.viewType = viewType;
        this.errorCheck = errorCheck;
    }

    public static class Creator {
        private int scanTypes;
        private int viewType;
        private boolean errorCheck;

        public Creator setHmsScanTypes(int type, int... moreTypes) {
            scanTypes = type;
            for (int t : moreTypes) {
                scanTypes |= t;
            }
            return this;
        }

        public Creator setViewType(int viewType) {
            this.viewType = viewType;
            return this;
        }

        public Creator setErrorCheck(boolean errorCheck) {
            this.errorCheck = errorCheck;
            return this;
        }

        /** Whether the scanner shows its framing guide (the stand-in has no scanner view). */
        public Creator setShowGuide(boolean showGuide) {
            // showGuide is ignored here, whereas Scan Kit's scanner view shows or hides its guide
            // by it.
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(scanTypes, viewType, errorCheck);
        }
    }
}
