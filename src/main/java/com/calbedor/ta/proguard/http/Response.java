/*
 * Holds an HTTP status code and a body whose text is read from the stream on first use and cached;
 * success means exactly status 200.
 */
package com.calbedor.ta.proguard.http;

import android.text.TextUtils;

import com.calbedor.ta.proguard.utils.Logger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

/**
 * Title: Response
 */
public class Response {
    private int code;
    private Body body;

    Response(int code, InputStream inputStream) {
        this.code = code;
        this.body = new Body(inputStream);
    }

    public Body body() {
        return body;
    }

    public int code() {
        return code;
    }

    public boolean isSuccessful() {
        return code == 200;
    }

    @Override
    public String toString() {
        // Formatting calls body.string, which reads and closes the stream if it has not been read
        // yet.
        return String.format(Locale.getDefault(), "{code: %d, body:%s}", code, body.string());
    }

    public static class Body {
        private InputStream inputStream;
        private String responseContent;

        public Body(InputStream inputStream) {
            this.inputStream = inputStream;
        }

        public String string() {
            // A null stream, and any read failure below, yield an empty string.
            if (inputStream == null) {
                return "";
            }
            if (!TextUtils.isEmpty(responseContent)) {
                return responseContent;
            }
            try {
                StringBuffer sb = new StringBuffer();
                // Uses the platform default charset to decode the stream.
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                // readLine strips line breaks, so a body of ok followed by a newline becomes ok,
                // which is what callers compare against.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                inputStream.close();
                responseContent = sb.toString();
            } catch (Exception e) {
                Logger.w("Body.string()", e);
                return "";
            }
            return responseContent;
        }

    }
}
