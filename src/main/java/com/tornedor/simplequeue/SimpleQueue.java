/*
 * Binds one topic name to a queue adapter so callers can offer, poll and size that topic without
 * passing the name; each method only forwards to the adapter with the stored topic.
 */
package com.tornedor.simplequeue;

import com.tornedor.simplequeue.adapter.QueueAdapter;

import java.io.Serializable;

public class SimpleQueue {
    private String topic;
    private QueueAdapter queueAdapter;

    public SimpleQueue(String topic, QueueAdapter queueAdapter) {
        this.topic = topic;
        this.queueAdapter = queueAdapter;
    }

    public void offer(Serializable value) {
        queueAdapter.offer(topic, value);
    }

    public Serializable poll() {
        return queueAdapter.poll(topic);
    }
    
    public int size() {
        return queueAdapter.size(topic);
    }
}
