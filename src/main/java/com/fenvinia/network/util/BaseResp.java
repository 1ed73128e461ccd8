/*
 * Response envelope; code starts at 1, so a body that omits code keeps 1.
 */
package com.fenvinia.network.util;

public class BaseResp<T> {

    public int code = 1;   // 错误码
    public String data;  // 实体数据
    public String message;   // 错误信息

}
