package com.syvonix.mop.share;

public final class R {
    private R() {
    }

    public static final class attr {
        /**
         * Background color for CardView.
         */
        public static final int cardBackgroundColor = 2130968778;
        /**
         * Corner radius for CardView.
         */
        public static final int cardCornerRadius = 2130968779;
        /**
         * Elevation for CardView.
         */
        public static final int cardElevation = 2130968780;
        /**
         * Max Elevation for CardView.
         */
        public static final int cardMaxElevation = 2130968782;
        public static final int cardPreventCornerOverlap = 2130968783;
        public static final int cardUseCompatPadding = 2130968784;
        /**
         * Inner padding between the edges of the Card and children of the CardView.
         */
        public static final int contentPadding = 2130968906;
        /**
         * Bottom padding between the edges of the Card and children of CardView.
         */
        public static final int contentPaddingBottom = 2130968907;
        public static final int contentPaddingLeft = 2130968909;
        public static final int contentPaddingRight = 2130968910;
        /**
         * Top padding between the edges of the Card and children of CardView.
         */
        public static final int contentPaddingTop = 2130968912;
        /**
         * 动画播放时长
         */
        public static final int qrcv_animTime = 2130969837;
        /**
         * 条码扫描提示文本
         */
        public static final int qrcv_barCodeTipText = 2130969838;
        /**
         * 扫描框的高度
         */
        public static final int qrcv_barcodeRectHeight = 2130969839;
        /**
         * 扫描框边框颜色
         */
        public static final int qrcv_borderColor = 2130969840;
        /**
         * 扫描框边框的大小
         */
        public static final int qrcv_borderSize = 2130969841;
        public static final int qrcv_cornerColor = 2130969842;
        public static final int qrcv_cornerDisplayType = 2130969843;
        public static final int qrcv_cornerLength = 2130969844;
        public static final int qrcv_cornerSize = 2130969845;
        /**
         * 自定义的网格扫描线
         */
        public static final int qrcv_customGridScanLineDrawable = 2130969846;
        /**
         * 自定义的扫描线
         */
        public static final int qrcv_customScanLineDrawable = 2130969847;
        /**
         * 是否自动缩放
         */
        public static final int qrcv_isAutoZoom = 2130969848;
        /**
         * 是否是条码
         */
        public static final int qrcv_isBarcode = 2130969849;
        /**
         * 是否只识别扫描框内的内容
         */
        public static final int qrcv_isOnlyDecodeScanBoxArea = 2130969850;
        public static final int qrcv_isScanLineReverse = 2130969851;
        /**
         * 是否显示默认的网格扫描线
         */
        public static final int qrcv_isShowDefaultGridScanLineDrawable = 2130969852;
        /**
         * 是否显示默认的扫描线
         */
        public static final int qrcv_isShowDefaultScanLineDrawable = 2130969853;
        public static final int qrcv_isShowLocationPoint = 2130969854;
        /**
         * 是否显示提示文字的背景
         */
        public static final int qrcv_isShowTipBackground = 2130969855;
        /**
         * 提示文字是否单行显示
         */
        public static final int qrcv_isShowTipTextAsSingleLine = 2130969856;
        /**
         * 提示文字是否在扫描框下面
         */
        public static final int qrcv_isTipTextBelowRect = 2130969857;
        /**
         * 扫描框外的背景阴影颜色
         */
        public static final int qrcv_maskColor = 2130969858;
        /**
         * 二维码扫描提示文本
         */
        public static final int qrcv_qrCodeTipText = 2130969859;
        /**
         * 扫描框的宽度
         */
        public static final int qrcv_rectWidth = 2130969860;
        /**
         * 绘制的扫描线的颜色
         */
        public static final int qrcv_scanLineColor = 2130969861;
        /**
         * 扫描线的上下左右边距
         */
        public static final int qrcv_scanLineMargin = 2130969862;
        public static final int qrcv_scanLineSize = 2130969863;
        /**
         * 提示文字背景颜色
         */
        public static final int qrcv_tipBackgroundColor = 2130969864;
        /**
         * 提示文字颜色
         */
        public static final int qrcv_tipTextColor = 2130969865;
        /**
         * 提示文字与扫描框之间的间距
         */
        public static final int qrcv_tipTextMargin = 2130969866;
        /**
         * 提示文字字体大小
         */
        public static final int qrcv_tipTextSize = 2130969867;
        /**
         * 工具栏的内容高度
         */
        public static final int qrcv_toolbarHeight = 2130969868;
        /**
         * 扫描框的偏移量
         */
        public static final int qrcv_topOffset = 2130969869;
        /**
         * 扫描框的竖直比例
         */
        public static final int qrcv_verticalBias = 2130969870;

        private attr() {
        }
    }

    public static final class color {
        public static final int cardview_dark_background = 2131099867;
        public static final int cardview_light_background = 2131099868;
        public static final int cardview_shadow_end_color = 2131099869;
        public static final int cardview_shadow_start_color = 2131099870;
        public static final int fin_share_applet_bg_auto = 2131100091;
        public static final int fin_share_applet_divider_auto = 2131100092;
        public static final int fin_share_applet_icon_bg_auto = 2131100093;
        public static final int fin_share_applet_text_auto = 2131100094;

        private color() {
        }
    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 2131165537;
        public static final int cardview_default_elevation = 2131165538;
        public static final int cardview_default_radius = 2131165539;
        public static final int share_applet_loading_size = 2131166083;
        public static final int share_applet_qrcode_size = 2131166084;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int fin_share_applet_bg = 2131231304;
        public static final int fin_share_applet_icon_bg = 2131231305;
        public static final int fin_share_applet_loading_bg = 2131231306;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bgaqrcode_camera_preview = 2131362126;
        public static final int center = 2131362223;
        public static final int inside = 2131362756;
        public static final int ivDownload = 2131362793;
        public static final int ivQrcode = 2131362801;
        public static final int ivScreenshot = 2131362803;
        public static final int ivType = 2131362806;
        public static final int llBottom = 2131363110;
        public static final int llWeChat = 2131363117;
        public static final int rlDesc = 2131363562;
        public static final int rlScreenshot = 2131363569;
        public static final int rvShareType = 2131363732;
        public static final int tvCancel = 2131364185;
        public static final int tvDesc = 2131364191;
        public static final int tvTitle = 2131364217;
        public static final int tvType = 2131364218;

        private id() {
        }
    }

    public static final class layout {
        public static final int fin_dialog_share_applet = 2131558765;
        public static final int fin_dialog_share_applet_loading = 2131558766;
        public static final int fin_item_share_applet = 2131558767;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int fin_share_applet_download = 2131689717;
        public static final int fin_share_applet_link = 2131689718;
        public static final int fin_share_applet_moment = 2131689719;
        public static final int fin_share_applet_wechat = 2131689720;
        public static final int forward_alipay = 2131689721;
        public static final int qrcode_default_grid_scan_line = 2131689948;
        public static final int qrcode_default_scan_line = 2131689949;

        private mipmap() {
        }
    }

    public static final class string {
        /**
         * applet router url scheme
         */
        public static final int fin_applet_router_url_scheme = 2131887025;
        public static final int fin_share_applet_link = 2131887114;
        public static final int fin_share_applet_wechat_friend = 2131887115;
        public static final int fin_share_applet_wechat_moment = 2131887116;
        public static final int fin_share_cancel = 2131887117;
        public static final int fin_share_failed = 2131887118;
        public static final int fin_share_failed_generate_preview_image = 2131887119;
        public static final int fin_share_failed_generate_share_link = 2131887120;
        public static final int fin_share_failed_upload_preview_image = 2131887121;
        public static final int fin_share_link_copied = 2131887122;
        public static final int fin_share_save_img_fail_to_album = 2131887123;
        public static final int fin_share_save_img_success_to_album = 2131887124;
        public static final int fin_share_share_to = 2131887125;
        /**
         * wechat sdk app id
         */
        public static final int wechat_sdk_app_id = 2131887710;

        private string() {
        }
    }

    public static final class style {
        public static final int CardView = 2131951876;
        public static final int CardView_Dark = 2131951877;
        public static final int CardView_Light = 2131951878;
        public static final int FinAppletTheme_ShareAppletDialog = 2131951923;

        private style() {
        }
    }

    public static final class styleable {
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#minWidth}
         * attribute's value can be found in the {@link #CardView} array.
         *
         * @attr name android:minWidth
         */
        public static final int CardView_android_minWidth = 0;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#minHeight}
         * attribute's value can be found in the {@link #CardView} array.
         *
         * @attr name android:minHeight
         */
        public static final int CardView_android_minHeight = 1;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#cardBackgroundColor}
         * attribute's value can be found in the {@link #CardView} array.
         *
         * @attr name com.syvonix.mop.share:cardBackgroundColor
         */
        public static final int CardView_cardBackgroundColor = 2;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#cardCornerRadius}
         * attribute's value can be found in the {@link #CardView} array.
         *
         * @attr name com.syvonix.mop.share:cardCornerRadius
         */
        public static final int CardView_cardCornerRadius = 3;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#cardElevation}
         * attribute's value can be found in the {@link #CardView} array.
         *
         * @attr name com.syvonix.mop.share:cardElevation
         */
        public static final int CardView_cardElevation = 4;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#cardMaxElevation}
         * attribute's value can be found in the {@link #CardView} array.
         *
         * @attr name com.syvonix.mop.share:cardMaxElevation
         */
        public static final int CardView_cardMaxElevation = 5;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#cardPreventCornerOverlap}
         * attribute's value can be found in the {@link #CardView} array.
         *
         * @attr name com.syvonix.mop.share:cardPreventCornerOverlap
         */
        public static final int CardView_cardPreventCornerOverlap = 6;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#cardUseCompatPadding}
         * attribute's value can be found in the {@link #CardView} array.
         *
         * @attr name com.syvonix.mop.share:cardUseCompatPadding
         */
        public static final int CardView_cardUseCompatPadding = 7;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#contentPadding}
         * attribute's value can be found in the {@link #CardView} array.
         *
         * @attr name com.syvonix.mop.share:contentPadding
         */
        public static final int CardView_contentPadding = 8;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#contentPaddingBottom}
         * attribute's value can be found in the {@link #CardView} array.
         *
         * @attr name com.syvonix.mop.share:contentPaddingBottom
         */
        public static final int CardView_contentPaddingBottom = 9;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#contentPaddingLeft}
         * attribute's value can be found in the {@link #CardView} array.
         *
         * @attr name com.syvonix.mop.share:contentPaddingLeft
         */
        public static final int CardView_contentPaddingLeft = 10;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#contentPaddingRight}
         * attribute's value can be found in the {@link #CardView} array.
         *
         * @attr name com.syvonix.mop.share:contentPaddingRight
         */
        public static final int CardView_contentPaddingRight = 11;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#contentPaddingTop}
         * attribute's value can be found in the {@link #CardView} array.
         *
         * @attr name com.syvonix.mop.share:contentPaddingTop
         */
        public static final int CardView_contentPaddingTop = 12;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#qrcv_animTime}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         * @attr name com.syvonix.mop.share:qrcv_animTime
         */
        public static final int QRCodeView_qrcv_animTime = 0;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#qrcv_barCodeTipText}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         * @attr name com.syvonix.mop.share:qrcv_barCodeTipText
         */
        public static final int QRCodeView_qrcv_barCodeTipText = 1;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#qrcv_barcodeRectHeight}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         * @attr name com.syvonix.mop.share:qrcv_barcodeRectHeight
         */
        public static final int QRCodeView_qrcv_barcodeRectHeight = 2;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#qrcv_borderColor}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         * @attr name com.syvonix.mop.share:qrcv_borderColor
         */
        public static final int QRCodeView_qrcv_borderColor = 3;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#qrcv_borderSize}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         * @attr name com.syvonix.mop.share:qrcv_borderSize
         */
        public static final int QRCodeView_qrcv_borderSize = 4;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#qrcv_cornerColor}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         * @attr name com.syvonix.mop.share:qrcv_cornerColor
         */
        public static final int QRCodeView_qrcv_cornerColor = 5;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#qrcv_cornerDisplayType}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         * @attr name com.syvonix.mop.share:qrcv_cornerDisplayType
         */
        public static final int QRCodeView_qrcv_cornerDisplayType = 6;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#qrcv_cornerLength}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         * @attr name com.syvonix.mop.share:qrcv_cornerLength
         */
        public static final int QRCodeView_qrcv_cornerLength = 7;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#qrcv_cornerSize}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         * @attr name com.syvonix.mop.share:qrcv_cornerSize
         */
        public static final int QRCodeView_qrcv_cornerSize = 8;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#qrcv_customGridScanLineDrawable}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         * @attr name com.syvonix.mop.share:qrcv_customGridScanLineDrawable
         */
        public static final int QRCodeView_qrcv_customGridScanLineDrawable = 9;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#qrcv_customScanLineDrawable}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         * @attr name com.syvonix.mop.share:qrcv_customScanLineDrawable
         */
        public static final int QRCodeView_qrcv_customScanLineDrawable = 10;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#qrcv_isAutoZoom}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         * @attr name com.syvonix.mop.share:qrcv_isAutoZoom
         */
        public static final int QRCodeView_qrcv_isAutoZoom = 11;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#qrcv_isBarcode}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         * @attr name com.syvonix.mop.share:qrcv_isBarcode
         */
        public static final int QRCodeView_qrcv_isBarcode = 12;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#qrcv_isOnlyDecodeScanBoxArea}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         * @attr name com.syvonix.mop.share:qrcv_isOnlyDecodeScanBoxArea
         */
        public static final int QRCodeView_qrcv_isOnlyDecodeScanBoxArea = 13;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#qrcv_isScanLineReverse}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         * @attr name com.syvonix.mop.share:qrcv_isScanLineReverse
         */
        public static final int QRCodeView_qrcv_isScanLineReverse = 14;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#qrcv_isShowDefaultGridScanLineDrawable}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         * @attr name com.syvonix.mop.share:qrcv_isShowDefaultGridScanLineDrawable
         */
        public static final int QRCodeView_qrcv_isShowDefaultGridScanLineDrawable = 15;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#qrcv_isShowDefaultScanLineDrawable}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         * @attr name com.syvonix.mop.share:qrcv_isShowDefaultScanLineDrawable
         */
        public static final int QRCodeView_qrcv_isShowDefaultScanLineDrawable = 16;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#qrcv_isShowLocationPoint}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         * @attr name com.syvonix.mop.share:qrcv_isShowLocationPoint
         */
        public static final int QRCodeView_qrcv_isShowLocationPoint = 17;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#qrcv_isShowTipBackground}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         * @attr name com.syvonix.mop.share:qrcv_isShowTipBackground
         */
        public static final int QRCodeView_qrcv_isShowTipBackground = 18;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#qrcv_isShowTipTextAsSingleLine}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         * @attr name com.syvonix.mop.share:qrcv_isShowTipTextAsSingleLine
         */
        public static final int QRCodeView_qrcv_isShowTipTextAsSingleLine = 19;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#qrcv_isTipTextBelowRect}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         * @attr name com.syvonix.mop.share:qrcv_isTipTextBelowRect
         */
        public static final int QRCodeView_qrcv_isTipTextBelowRect = 20;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#qrcv_maskColor}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         * @attr name com.syvonix.mop.share:qrcv_maskColor
         */
        public static final int QRCodeView_qrcv_maskColor = 21;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#qrcv_qrCodeTipText}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         * @attr name com.syvonix.mop.share:qrcv_qrCodeTipText
         */
        public static final int QRCodeView_qrcv_qrCodeTipText = 22;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#qrcv_rectWidth}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         * @attr name com.syvonix.mop.share:qrcv_rectWidth
         */
        public static final int QRCodeView_qrcv_rectWidth = 23;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#qrcv_scanLineColor}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         * @attr name com.syvonix.mop.share:qrcv_scanLineColor
         */
        public static final int QRCodeView_qrcv_scanLineColor = 24;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#qrcv_scanLineMargin}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         * @attr name com.syvonix.mop.share:qrcv_scanLineMargin
         */
        public static final int QRCodeView_qrcv_scanLineMargin = 25;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#qrcv_scanLineSize}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         * @attr name com.syvonix.mop.share:qrcv_scanLineSize
         */
        public static final int QRCodeView_qrcv_scanLineSize = 26;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#qrcv_tipBackgroundColor}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         * @attr name com.syvonix.mop.share:qrcv_tipBackgroundColor
         */
        public static final int QRCodeView_qrcv_tipBackgroundColor = 27;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#qrcv_tipTextColor}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         * @attr name com.syvonix.mop.share:qrcv_tipTextColor
         */
        public static final int QRCodeView_qrcv_tipTextColor = 28;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#qrcv_tipTextMargin}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         * @attr name com.syvonix.mop.share:qrcv_tipTextMargin
         */
        public static final int QRCodeView_qrcv_tipTextMargin = 29;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#qrcv_tipTextSize}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         * @attr name com.syvonix.mop.share:qrcv_tipTextSize
         */
        public static final int QRCodeView_qrcv_tipTextSize = 30;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#qrcv_toolbarHeight}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         * @attr name com.syvonix.mop.share:qrcv_toolbarHeight
         */
        public static final int QRCodeView_qrcv_toolbarHeight = 31;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#qrcv_topOffset}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         * @attr name com.syvonix.mop.share:qrcv_topOffset
         */
        public static final int QRCodeView_qrcv_topOffset = 32;
        /**
         * <p>This symbol is the offset where the {@link com.syvonix.mop.share.R.attr#qrcv_verticalBias}
         * attribute's value can be found in the {@link #QRCodeView} array.
         *
         * @attr name com.syvonix.mop.share:qrcv_verticalBias
         */
        public static final int QRCodeView_qrcv_verticalBias = 33;

        private styleable() {
        }

        /**
         * Attributes that can be used with a CardView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #CardView_android_minWidth android:minWidth}</code></td><td></td></tr>
         * <tr><td><code>{@link #CardView_android_minHeight android:minHeight}</code></td><td></td></tr>
         * <tr><td><code>{@link #CardView_cardBackgroundColor com.syvonix.mop.share:cardBackgroundColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #CardView_cardCornerRadius com.syvonix.mop.share:cardCornerRadius}</code></td><td></td></tr>
         * <tr><td><code>{@link #CardView_cardElevation com.syvonix.mop.share:cardElevation}</code></td><td></td></tr>
         * <tr><td><code>{@link #CardView_cardMaxElevation com.syvonix.mop.share:cardMaxElevation}</code></td><td></td></tr>
         * <tr><td><code>{@link #CardView_cardPreventCornerOverlap com.syvonix.mop.share:cardPreventCornerOverlap}</code></td><td></td></tr>
         * <tr><td><code>{@link #CardView_cardUseCompatPadding com.syvonix.mop.share:cardUseCompatPadding}</code></td><td></td></tr>
         * <tr><td><code>{@link #CardView_contentPadding com.syvonix.mop.share:contentPadding}</code></td><td></td></tr>
         * <tr><td><code>{@link #CardView_contentPaddingBottom com.syvonix.mop.share:contentPaddingBottom}</code></td><td></td></tr>
         * <tr><td><code>{@link #CardView_contentPaddingLeft com.syvonix.mop.share:contentPaddingLeft}</code></td><td></td></tr>
         * <tr><td><code>{@link #CardView_contentPaddingRight com.syvonix.mop.share:contentPaddingRight}</code></td><td></td></tr>
         * <tr><td><code>{@link #CardView_contentPaddingTop com.syvonix.mop.share:contentPaddingTop}</code></td><td></td></tr>
         * </table>
         * @see #CardView_android_minWidth
         * @see #CardView_android_minHeight
         * @see #CardView_cardBackgroundColor
         * @see #CardView_cardCornerRadius
         * @see #CardView_cardElevation
         * @see #CardView_cardMaxElevation
         * @see #CardView_cardPreventCornerOverlap
         * @see #CardView_cardUseCompatPadding
         * @see #CardView_contentPadding
         * @see #CardView_contentPaddingBottom
         * @see #CardView_contentPaddingLeft
         * @see #CardView_contentPaddingRight
         * @see #CardView_contentPaddingTop
         */
        public static final int[] CardView = {
            16843071, 16843072, 2130968778, 2130968779,
            2130968780, 2130968782, 2130968783, 2130968784,
            2130968906, 2130968907, 2130968909, 2130968910,
            2130968912
        };
        /**
         * Attributes that can be used with a QRCodeView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #QRCodeView_qrcv_animTime com.syvonix.mop.share:qrcv_animTime}</code></td><td>动画播放时长</td></tr>
         * <tr><td><code>{@link #QRCodeView_qrcv_barCodeTipText com.syvonix.mop.share:qrcv_barCodeTipText}</code></td><td>条码扫描提示文本</td></tr>
         * <tr><td><code>{@link #QRCodeView_qrcv_barcodeRectHeight com.syvonix.mop.share:qrcv_barcodeRectHeight}</code></td><td>扫描框的高度</td></tr>
         * <tr><td><code>{@link #QRCodeView_qrcv_borderColor com.syvonix.mop.share:qrcv_borderColor}</code></td><td>扫描框边框颜色</td></tr>
         * <tr><td><code>{@link #QRCodeView_qrcv_borderSize com.syvonix.mop.share:qrcv_borderSize}</code></td><td>扫描框边框的大小</td></tr>
         * <tr><td><code>{@link #QRCodeView_qrcv_cornerColor com.syvonix.mop.share:qrcv_cornerColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #QRCodeView_qrcv_cornerDisplayType com.syvonix.mop.share:qrcv_cornerDisplayType}</code></td><td></td></tr>
         * <tr><td><code>{@link #QRCodeView_qrcv_cornerLength com.syvonix.mop.share:qrcv_cornerLength}</code></td><td></td></tr>
         * <tr><td><code>{@link #QRCodeView_qrcv_cornerSize com.syvonix.mop.share:qrcv_cornerSize}</code></td><td></td></tr>
         * <tr><td><code>{@link #QRCodeView_qrcv_customGridScanLineDrawable com.syvonix.mop.share:qrcv_customGridScanLineDrawable}</code></td><td>自定义的网格扫描线</td></tr>
         * <tr><td><code>{@link #QRCodeView_qrcv_customScanLineDrawable com.syvonix.mop.share:qrcv_customScanLineDrawable}</code></td><td>自定义的扫描线</td></tr>
         * <tr><td><code>{@link #QRCodeView_qrcv_isAutoZoom com.syvonix.mop.share:qrcv_isAutoZoom}</code></td><td>是否自动缩放</td></tr>
         * <tr><td><code>{@link #QRCodeView_qrcv_isBarcode com.syvonix.mop.share:qrcv_isBarcode}</code></td><td>是否是条码</td></tr>
         * <tr><td><code>{@link #QRCodeView_qrcv_isOnlyDecodeScanBoxArea com.syvonix.mop.share:qrcv_isOnlyDecodeScanBoxArea}</code></td><td>是否只识别扫描框内的内容</td></tr>
         * <tr><td><code>{@link #QRCodeView_qrcv_isScanLineReverse com.syvonix.mop.share:qrcv_isScanLineReverse}</code></td><td></td></tr>
         * <tr><td><code>{@link #QRCodeView_qrcv_isShowDefaultGridScanLineDrawable com.syvonix.mop.share:qrcv_isShowDefaultGridScanLineDrawable}</code></td><td>是否显示默认的网格扫描线</td></tr>
         * <tr><td><code>{@link #QRCodeView_qrcv_isShowDefaultScanLineDrawable com.syvonix.mop.share:qrcv_isShowDefaultScanLineDrawable}</code></td><td>是否显示默认的扫描线</td></tr>
         * <tr><td><code>{@link #QRCodeView_qrcv_isShowLocationPoint com.syvonix.mop.share:qrcv_isShowLocationPoint}</code></td><td></td></tr>
         * <tr><td><code>{@link #QRCodeView_qrcv_isShowTipBackground com.syvonix.mop.share:qrcv_isShowTipBackground}</code></td><td>是否显示提示文字的背景</td></tr>
         * <tr><td><code>{@link #QRCodeView_qrcv_isShowTipTextAsSingleLine com.syvonix.mop.share:qrcv_isShowTipTextAsSingleLine}</code></td><td>提示文字是否单行显示</td></tr>
         * <tr><td><code>{@link #QRCodeView_qrcv_isTipTextBelowRect com.syvonix.mop.share:qrcv_isTipTextBelowRect}</code></td><td>提示文字是否在扫描框下面</td></tr>
         * <tr><td><code>{@link #QRCodeView_qrcv_maskColor com.syvonix.mop.share:qrcv_maskColor}</code></td><td>扫描框外的背景阴影颜色</td></tr>
         * <tr><td><code>{@link #QRCodeView_qrcv_qrCodeTipText com.syvonix.mop.share:qrcv_qrCodeTipText}</code></td><td>二维码扫描提示文本</td></tr>
         * <tr><td><code>{@link #QRCodeView_qrcv_rectWidth com.syvonix.mop.share:qrcv_rectWidth}</code></td><td>扫描框的宽度</td></tr>
         * <tr><td><code>{@link #QRCodeView_qrcv_scanLineColor com.syvonix.mop.share:qrcv_scanLineColor}</code></td><td>绘制的扫描线的颜色</td></tr>
         * <tr><td><code>{@link #QRCodeView_qrcv_scanLineMargin com.syvonix.mop.share:qrcv_scanLineMargin}</code></td><td>扫描线的上下左右边距</td></tr>
         * <tr><td><code>{@link #QRCodeView_qrcv_scanLineSize com.syvonix.mop.share:qrcv_scanLineSize}</code></td><td></td></tr>
         * <tr><td><code>{@link #QRCodeView_qrcv_tipBackgroundColor com.syvonix.mop.share:qrcv_tipBackgroundColor}</code></td><td>提示文字背景颜色</td></tr>
         * <tr><td><code>{@link #QRCodeView_qrcv_tipTextColor com.syvonix.mop.share:qrcv_tipTextColor}</code></td><td>提示文字颜色</td></tr>
         * <tr><td><code>{@link #QRCodeView_qrcv_tipTextMargin com.syvonix.mop.share:qrcv_tipTextMargin}</code></td><td>提示文字与扫描框之间的间距</td></tr>
         * <tr><td><code>{@link #QRCodeView_qrcv_tipTextSize com.syvonix.mop.share:qrcv_tipTextSize}</code></td><td>提示文字字体大小</td></tr>
         * <tr><td><code>{@link #QRCodeView_qrcv_toolbarHeight com.syvonix.mop.share:qrcv_toolbarHeight}</code></td><td>工具栏的内容高度</td></tr>
         * <tr><td><code>{@link #QRCodeView_qrcv_topOffset com.syvonix.mop.share:qrcv_topOffset}</code></td><td>扫描框的偏移量</td></tr>
         * <tr><td><code>{@link #QRCodeView_qrcv_verticalBias com.syvonix.mop.share:qrcv_verticalBias}</code></td><td>扫描框的竖直比例</td></tr>
         * </table>
         * @see #QRCodeView_qrcv_animTime
         * @see #QRCodeView_qrcv_barCodeTipText
         * @see #QRCodeView_qrcv_barcodeRectHeight
         * @see #QRCodeView_qrcv_borderColor
         * @see #QRCodeView_qrcv_borderSize
         * @see #QRCodeView_qrcv_cornerColor
         * @see #QRCodeView_qrcv_cornerDisplayType
         * @see #QRCodeView_qrcv_cornerLength
         * @see #QRCodeView_qrcv_cornerSize
         * @see #QRCodeView_qrcv_customGridScanLineDrawable
         * @see #QRCodeView_qrcv_customScanLineDrawable
         * @see #QRCodeView_qrcv_isAutoZoom
         * @see #QRCodeView_qrcv_isBarcode
         * @see #QRCodeView_qrcv_isOnlyDecodeScanBoxArea
         * @see #QRCodeView_qrcv_isScanLineReverse
         * @see #QRCodeView_qrcv_isShowDefaultGridScanLineDrawable
         * @see #QRCodeView_qrcv_isShowDefaultScanLineDrawable
         * @see #QRCodeView_qrcv_isShowLocationPoint
         * @see #QRCodeView_qrcv_isShowTipBackground
         * @see #QRCodeView_qrcv_isShowTipTextAsSingleLine
         * @see #QRCodeView_qrcv_isTipTextBelowRect
         * @see #QRCodeView_qrcv_maskColor
         * @see #QRCodeView_qrcv_qrCodeTipText
         * @see #QRCodeView_qrcv_rectWidth
         * @see #QRCodeView_qrcv_scanLineColor
         * @see #QRCodeView_qrcv_scanLineMargin
         * @see #QRCodeView_qrcv_scanLineSize
         * @see #QRCodeView_qrcv_tipBackgroundColor
         * @see #QRCodeView_qrcv_tipTextColor
         * @see #QRCodeView_qrcv_tipTextMargin
         * @see #QRCodeView_qrcv_tipTextSize
         * @see #QRCodeView_qrcv_toolbarHeight
         * @see #QRCodeView_qrcv_topOffset
         * @see #QRCodeView_qrcv_verticalBias
         */
        public static final int[] QRCodeView = {
            2130969837, 2130969838, 2130969839, 2130969840,
            2130969841, 2130969842, 2130969843, 2130969844,
            2130969845, 2130969846, 2130969847, 2130969848,
            2130969849, 2130969850, 2130969851, 2130969852,
            2130969853, 2130969854, 2130969855, 2130969856,
            2130969857, 2130969858, 2130969859, 2130969860,
            2130969861, 2130969862, 2130969863, 2130969864,
            2130969865, 2130969866, 2130969867, 2130969868,
            2130969869, 2130969870
        };
    }
}
