/*
 * Checks that a proxy built on ProxyInvocationHandler rethrows the target's own exception. A
 * wrapped one, such as UndeclaredThrowableException, would fail the expected-type check.
 */
package com.meta.onekeyboost.function.util

import org.junit.Test
import java.lang.reflect.Proxy

class ProxyInvocationHandlerTest {
    @Test(expected = IllegalStateException::class)
    fun targetExceptionReachesTheCallerAsThrown() {
        val target = Runnable { throw IllegalStateException("busy") }
        val proxy = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Runnable::class.java), ProxyInvocationHandler(target)) as Runnable
        proxy.run()
    }
}
