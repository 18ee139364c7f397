package com.telvolia.mcsappframework.utils;

/**
 * Callback that receives one value of type P and returns R (mostly Void).
 */
public interface ValueCallback2<R, P> {
    R call(P value);
}
