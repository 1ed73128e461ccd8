// Stand-in for RxLife (com.github.liujingxing.rxlife:rxlife-rxjava3, served only by jitpack):
// the members this app calls. Subscribes to the upstream Single and hands the subscription to the scope.
package com.rxjava.rxlife;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public class SingleLife<T> {
    private final Single<T> upstream;
    private final Scope scope;

    SingleLife(Single<T> upstream, Scope scope) {
        this.upstream = upstream;
        this.scope = scope;
    }

    public Disposable subscribe(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        return upstream.doOnSubscribe(scope::onScopeStart).subscribe(onSuccess, onError);
    }
}
