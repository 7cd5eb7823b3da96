/*
 * Builds one adapter from the configuration at construction and gives that same adapter to every
 * queue it returns, so all topics share it and close shuts it for all of them.
 */
package com.tornedor.simplequeue;

import com.tornedor.simplequeue.adapter.QueueAdapter;
import com.tornedor.simplequeue.adapter.QueueAdapterFactory;
import com.tornedor.simplequeue.configuration.QueueConfiguration;

public class SimpleQueueFactory {
    private QueueAdapter queueAdapter;

    public SimpleQueueFactory(QueueConfiguration configuration) {
        queueAdapter = QueueAdapterFactory.createQueueAdapter(configuration);
    }
    
    public SimpleQueue getQueue(String topic) {
        return new SimpleQueue(topic, queueAdapter);
    }

    public void close() {
        queueAdapter.close();
    }
}
