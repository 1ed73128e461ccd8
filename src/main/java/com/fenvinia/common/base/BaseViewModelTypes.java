/*
 * Resolves a page's view model class from the generic signatures up its superclass chain, and
 * falls back to BaseViewModel when none names one.
 */
package com.fenvinia.common.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Finds the view model class that a page names as the second type argument of BaseActivity /
 * BaseFragment (or of a generic base between them).
 */
final class BaseViewModelTypes {
    private BaseViewModelTypes() {
    }

    @SuppressWarnings("unchecked")
    static Class<? extends BaseViewModel> viewModelClass(Class<?> pageClass) {
        // Walks from the page up through its superclasses. The first concrete type argument that
        // is a BaseViewModel subclass wins, in any position. Type variables are not Class
        // instances and are skipped, so a generic middle base is passed over until a subclass
        // fixes the type.
        for (Class<?> c = pageClass; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                for (Type arg : args) {
                    if (arg instanceof Class && BaseViewModel.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<? extends BaseViewModel>) arg;
                    }
                }
            }
        }
        return BaseViewModel.class;
    }
}
