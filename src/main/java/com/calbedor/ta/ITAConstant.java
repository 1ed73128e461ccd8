package com.calbedor.ta;

@SuppressWarnings("WeakerAccess")
public interface ITAConstant {
    /*
     * The types of content_entity.
     */
    String OBJECT_TYPE_NEWS = "C01";
    /**
     * Content type codes are sent as given; the server matches them exactly.
     */
    String OBJECT_TYPE_VIDEO = "C21";
    String OBJECT_TYPE_PICTURE = "C11";
    String OBJECT_TYPE_SERVICE = "C41";
    String OBJECT_TYPE_ACTIVITY = "C31";

    /**
     * Column type stands apart from content types.
     */
    String OBJECT_TYPE_COLUMN = "C90";

    /*
     * The key name of the GInsight device ID.
     */
    String GInsight_ID = "gxDeviceId";
}
