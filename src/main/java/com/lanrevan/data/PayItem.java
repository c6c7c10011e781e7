package com.lanrevan.data;

/**
 * A payment whose result is polled
 */
public abstract class PayItem {
}
