// Stand-in for RxHttp 3.x (com.github.liujingxing.rxhttp, served only by jitpack) and for the classes
// its annotation processor generated for this app: the members the app calls. Requests really go
// out through OkHttp; answers are parsed by the app's parsers.
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

/** The server answered, but with an error code of its own (errorCode) and a message. */
public class ParseException extends IOException {
    private final String errorCode;
    private final String requestUrl;

    public ParseException(String code, String message, Response response) {
        // RxHttp's own ParseException makes getLocalizedMessage give the error code; here it is
        // not overridden, so it gives the message passed in.
        super(message);
        this.errorCode = code;
        this.requestUrl = response == null ? null : response.request().url().toString();
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getRequestUrl() {
        return requestUrl;
    }
}
