package com.smart.system.commonlib;

/**
 * A function of one argument.
 */
public interface Function<T, R> {
    R apply(T value);
}
