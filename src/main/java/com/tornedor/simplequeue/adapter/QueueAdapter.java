/*
 * Topic-keyed queue operations that a backing store implements, plus close to release the store's
 * resources.
 */
package com.tornedor.simplequeue.adapter;

import java.io.Serializable;

public interface QueueAdapter {    
    public void offer(String topic, Serializable value);
    public Serializable poll(String topic);
    public int size(String topic);
    public void close();
}
