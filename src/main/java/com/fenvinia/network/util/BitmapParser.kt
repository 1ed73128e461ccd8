/*
 * Turns an OkHttp response body into a Bitmap for RxHttp; use closes the body once decoding
 * returns.
 */
package com.fenvinia.network.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import okhttp3.Response
import rxhttp.wrapper.parse.Parser

/**
 * desc: 自定义图片解析器，解析图片流
 */
class BitmapParser : Parser<Bitmap> {
    override fun onParse(response: Response): Bitmap {
        response.body.use {
            return BitmapFactory.decodeStream(it?.byteStream())
        }
    }
}
