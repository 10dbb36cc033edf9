package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.ixvovo.lakaffaapp.interceptor.ButtonIdInterceptor;

import java.util.Map;

/**
 * The interceptor table arouter-compiler would make for the app's Kotlin interceptor
 * (ButtonIdInterceptor, priority 101). The processor cannot take that class by name as it takes
 * the Kotlin @Route screens: for a class read from a class file javac gives its interfaces as new
 * erased types, which the processor's check that it implements IInterceptor never matches. ARouter
 * loads every IInterceptorGroup of this package at init, as it loads the generated ones.
 */
public class ARouter$$Interceptors$$lakaffaapp implements IInterceptorGroup {
    @Override
    public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
        interceptors.put(101, ButtonIdInterceptor.class);
    }
}
