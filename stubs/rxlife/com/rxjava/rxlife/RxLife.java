// Stand-in for RxLife (com.github.liujingxing.rxlife:rxlife-rxjava3, served only by jitpack):
// the members this app calls. RxLife.to(scope) makes an Observable's subscription end with the
// scope (a ViewModel that is cleared, or a LifecycleOwner that is destroyed).
package com.rxjava.rxlife;

import io.reactivex.rxjava3.core.Observable;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableConverter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public final class RxLife {
    private RxLife() {
    }

    public static <T> RxConverter<T> to(Scope scope) {
        return new RxConverter<>(scope);
    }

    public static <T> RxConverter<T> to(LifecycleOwner owner) {
        return new RxConverter<>(new LifecycleScope(owner));
    }

    /** Converts an Observable or a Single into its scoped form. */
    public static final class RxConverter<T> implements ObservableConverter<T, ObservableLife<T>>,
            io.reactivex.rxjava3.core.SingleConverter<T, SingleLife<T>> {
        private final Scope scope;

        RxConverter(Scope scope) {
            this.scope = scope;
        }

        @Override
        public ObservableLife<T> apply(Observable<T> upstream) {
            return new ObservableLife<>(upstream, scope);
        }

        @Override
        public SingleLife<T> apply(io.reactivex.rxjava3.core.Single<T> upstream) {
            return new SingleLife<>(upstream, scope);
        }
    }

    /** Ends the subscriptions when the owner is destroyed. */
    static final class LifecycleScope implements Scope {
        private final LifecycleOwner owner;
        private final CompositeDisposable disposables = new CompositeDisposable();

        LifecycleScope(LifecycleOwner owner) {
            this.owner = owner;
        }

        @Override
        public void onScopeStart(Disposable d) {
            disposables.add(d);
            Runnable observe = () -> {
                if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    d.dispose();
                    return;
                }
                owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) onScopeEnd();
                });
            };
            if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) observe.run();
            else new android.os.Handler(android.os.Looper.getMainLooper()).post(observe);
        }

        @Override
        public void onScopeEnd() {
            disposables.dispose();
        }
    }
}
