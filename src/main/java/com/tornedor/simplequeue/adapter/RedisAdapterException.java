/*
 * Unchecked exception the Redis adapter throws when serializing or deserializing a value fails,
 * carrying the underlying cause.
 */
package com.tornedor.simplequeue.adapter;

public class RedisAdapterException extends RuntimeException {
    public RedisAdapterException() {
    }

    public RedisAdapterException(String message) {
        super(message);
    }

    public RedisAdapterException(String message, Throwable cause) {
        super(message, cause);
    }

    public RedisAdapterException(Throwable cause) {
        super(cause);
    }
}
