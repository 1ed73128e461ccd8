// Stand-in for RxHttp 3.x (com.github.liujingxing.rxhttp, served only by jitpack) and for the classes
// its annotation processor generated for this app: the members the app calls. Requests really go
// out through OkHttp; answers are parsed by the app's parsers.
package rxhttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;
import okhttp3.Call;
import okhttp3.ResponseBody;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.parse.Parser;

/**
 * A request as an Observable: subscribing sends it (on the subscribing thread; the app adds
 * subscribeOn(io)), emits the parsed answer once, and disposing cancels the call.
 */
public class ObservableCall<T> extends Observable<T> {
    private final BaseRxHttp rxHttp;
    private final Parser<T> parser;
    private Consumer<Progress> progressConsumer;

    public ObservableCall(BaseRxHttp rxHttp, Parser<T> parser) {
        this.rxHttp = rxHttp;
        this.parser = parser;
    }

    static ObservableCall<String> download(BaseRxHttp rxHttp, String destPath) {
        ObservableCall<String>[] self = new ObservableCall[1];
        self[0] = new ObservableCall<>(rxHttp, response -> {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new HttpStatusCodeException(response, body == null ? null : body.string());
            }
            File file = new File(destPath);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            long total = body.contentLength(), done = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    self[0].progress(done, total);
                }
            }
            return destPath;
        });
        return self[0];
    }

    /** Told of the progress of a download. */
    public ObservableCall<T> onProgress(Consumer<Progress> consumer) {
        progressConsumer = consumer;
        return this;
    }

    private void progress(long done, long total) {
        if (progressConsumer == null) return;
        try {
            progressConsumer.accept(new Progress(done, total));
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
        }
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        Call[] call = new Call[1];
        Disposable d = Disposable.fromAction(() -> {
            if (call[0] != null) call[0].cancel();
        });
        observer.onSubscribe(d);
        if (d.isDisposed()) return;
        T value;
        try {
            call[0] = rxHttp.newCall();
            value = rxHttp.execute(call[0], parser);
            if (value == null) throw new NullPointerException("The parser returned null");
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            if (!d.isDisposed()) observer.onError(e);
            return;
        }
        if (!d.isDisposed()) {
            observer.onNext(value);
            if (!d.isDisposed()) observer.onComplete();
        }
    }
}
