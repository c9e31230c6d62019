package com.smart.system.commonlib.util;

/**
 * A mutable box for one value, for lambdas and inner classes that must change it.
 */
public class ValueHolder<T> {

    private T value;

    public ValueHolder(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
