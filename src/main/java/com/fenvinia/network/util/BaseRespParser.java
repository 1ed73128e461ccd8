/*
 * Turns an HTTP response into the requested type: it reads the body, parses the envelope, throws
 * ParseException on any non-zero code, then parses the data string into mType.
 */
package com.fenvinia.network.util;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.fenvinia.common.base.AppManager;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.utils.TypeUtil;

public class BaseRespParser<T> implements Parser<T> {
    protected Type mType;

    @SuppressWarnings("unchecked")
    protected BaseRespParser() {
        // This constructor takes the type from a subclass's generic argument, so it only works
        // through an anonymous or concrete subclass.
        mType = TypeUtil.getActualTypeParameters(this.getClass())[0];
    }

    public BaseRespParser(Type type) {
        this.mType = type;
    }


    @SuppressWarnings("unchecked")
    @Override
    public T onParse(Response response) throws IOException {

        String result = response.body().string();
        Logger.d("\u539f\u59cb\u51fa\u53c2:\n" + result);
        BaseResp<T> data = JSON.parseObject(result, BaseResp.class);


        if (data.code == 400100059) {
            AppManager.getAppManager().onLoginOut();//token验证错误
            throw new ParseException(String.valueOf(data.code), data.message, response);
        } else if (data.code != 0) {
            throw new ParseException(String.valueOf(data.code), data.message, response);
        }


        // 数据为空时按空对象解析
        if (data.data == null || data.data.isEmpty()) {
            // Empty data becomes "{}"; with mType String, the caller then gets the text {} rather
            // than null.
            data.data = "{}";
        }
        if (mType == String.class) {
            return (T) data.data;
        }

        return JSON.parseObject(data.data,mType);
    }
}
