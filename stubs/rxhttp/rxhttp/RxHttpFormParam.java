// Stand-in for RxHttp 3.x (com.github.liujingxing.rxhttp, served only by jitpack) and for the classes
// its annotation processor generated for this app: the members the app calls. Requests really go
// out through OkHttp; answers are parsed by the app's parsers.
package rxhttp;

import java.io.File;
import java.util.Map;

import okhttp3.RequestBody;
import rxhttp.wrapper.param.FormParam;

public class RxHttpFormParam extends RxHttp<FormParam, RxHttpFormParam> {
    public RxHttpFormParam(FormParam param) {
        super(param);
    }

    /** Every entry as a form value (nothing for a null map). */
    public RxHttpFormParam addAll(Map<String, ?> map) {
        if (map != null) {
            for (Map.Entry<String, ?> e : map.entrySet()) param.add(e.getKey(), e.getValue());
        }
        return this;
    }

    public RxHttpFormParam addFile(String key, String filePath) {
        param.addFile(key, new File(filePath));
        return this;
    }

    public RxHttpFormParam addFiles(Map<String, ? extends File> files) {
        for (Map.Entry<String, ? extends File> e : files.entrySet()) param.addFile(e.getKey(), e.getValue());
        return this;
    }

    public RxHttpFormParam addParts(Map<String, ? extends RequestBody> parts) {
        for (Map.Entry<String, ? extends RequestBody> e : parts.entrySet()) param.addPart(e.getKey(), e.getValue());
        return this;
    }
}
