// Stand-in for RxLife (com.github.liujingxing.rxlife:rxlife-rxjava3, served only by jitpack):
// the members this app calls. A scope ends the subscriptions started in it.
package com.rxjava.rxlife;

import io.reactivex.rxjava3.disposables.Disposable;

public interface Scope {
    /** A subscription started in this scope. */
    void onScopeStart(Disposable d);

    /** The scope ended: nothing more is delivered. */
    void onScopeEnd();
}
