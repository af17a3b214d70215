package com.meta.onekeyboost.function.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Forwards every proxied call to target as is; only reportSizeConfigurations gets different
 * failure handling.
 */
public final class ProxyInvocationHandler implements InvocationHandler {
    public final Object target;

    public ProxyInvocationHandler(Object target) {
        this.target = target;
    }

    @Override 
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("reportSizeConfigurations".equals(method.getName())) {
            // Failures of this call are swallowed instead of reaching the caller.
            try {
                return method.invoke(this.target, args);
            } catch (Exception e) {
                return null;
            }
        }
        // A throw inside target arrives here wrapped in InvocationTargetException; the original
        // exception is passed on to the caller.
        try {
            return method.invoke(this.target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
