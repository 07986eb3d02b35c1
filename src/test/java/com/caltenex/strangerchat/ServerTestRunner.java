package com.caltenex.strangerchat;

import com.alipay.sdk.app.PayTask;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;
import java.util.function.Consumer;

import server.StrangerChatServer;

/**
 * Robolectric with the server stand-in: it is started in the test's sandbox before the app is
 * created, so every server address of the app (strangerchat.server) points at it. Alipay answers unpaid
 * again at each test's start.
 */
public class ServerTestRunner extends RobolectricTestRunner {
    public ServerTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        sandbox.bootstrappedClass(StrangerChatServer.class).getMethod("start").invoke(null);
        sandbox.bootstrappedClass(PayTask.class).getMethod("answerPaid", Consumer.class).invoke(null, (Object) null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    /** Takes the test's windows off the screen, so that none of them gets a layout pass while the next app starts. */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            bootstrappedMethod.getDeclaringClass().getClassLoader().loadClass(TestSupport.class.getName())
                    .getMethod("closeWindows").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        } finally {
            super.afterTest(method, bootstrappedMethod);
        }
    }
}
