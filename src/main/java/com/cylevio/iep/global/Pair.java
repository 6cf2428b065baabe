/*
 * Two-field holder; both fields are public, final and set only by the constructor.
 */
package com.cylevio.iep.global;

/**
 * 键值对，Session 通知观察者时携带偏好键和新值
 */
public class Pair<K, V> {
    public final K first;
    public final V second;

    public Pair(K first, V second) {
        this.first = first;
        this.second = second;
    }
}
