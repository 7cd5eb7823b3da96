/*
 * Exercises SimpleQueue against a live Redis reached with default settings. The tests cover FIFO
 * order across mixed Serializable types, size under a non-ASCII topic, separation by topic and by
 * database, failure after close, refusal of an unknown configuration type, and failure on a value
 * that cannot be serialized. Each test gets a fresh factory from setUp, which tearDown closes.
 */
package com.tornedor.simplequeue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tornedor.simplequeue.adapter.RedisAdapterException;
import com.tornedor.simplequeue.configuration.QueueConfiguration;
import com.tornedor.simplequeue.configuration.RedisConfiguration;

import java.io.Serializable;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import redis.clients.jedis.exceptions.JedisException;

public class SimpleQueueTest {
    /**
     * JUnit builds a new instance for each test method, so the nanoTime stamp gives each test its
     * own topic names apart from entries left in Redis by other runs.
     */
    private final String prefix = "simplequeue-test-" + System.nanoTime() + "-";

    private SimpleQueueFactory factory;

    @Before
    public void setUp() {
        factory = new SimpleQueueFactory(new RedisConfiguration());
    }

    @After
    public void tearDown() {
        factory.close();
    }

    @Test
    public void pollsValuesInTheOrderOffered() {
        SimpleQueue queue = factory.getQueue(prefix + "order");
        // Mixed String, Integer, Long and Date values check that each kind comes back equal after
        // the round trip, not just strings.
        Serializable[] values = { "first", 2, 3L, new Date(4) };
        for (Serializable value : values) {
            queue.offer(value);
        }
        for (Serializable value : values) {
            assertEquals(value, queue.poll());
        }
        // Once drained, the queue returns null rather than throwing.
        assertNull(queue.poll());
    }

    @Test
    public void sizeCountsOfferedValuesUnderNonAsciiTopic() {
        // surefire runs the tests with -Dfile.encoding=ISO-8859-1
        SimpleQueue queue = factory.getQueue(prefix + "队列");
        queue.offer("a");
        queue.offer("b");
        // Size then drops to 1 and 0 as values are polled, showing the count follows the non-ASCII
        // topic.
        assertEquals(2, queue.size());
        queue.poll();
        assertEquals(1, queue.size());
        queue.poll();
        assertEquals(0, queue.size());
    }

    @Test
    public void topicsAreSeparateQueues() {
        factory.getQueue(prefix + "one").offer("for one");
        SimpleQueue two = factory.getQueue(prefix + "two");
        assertNull(two.poll());
        // A freshly fetched queue for topic "one" still sees the value offered earlier.
        assertEquals("for one", factory.getQueue(prefix + "one").poll());
    }

    @Test
    public void databaseSettingKeepsQueuesApart() {
        RedisConfiguration configuration = new RedisConfiguration();
        configuration.setDatabase(1);
        SimpleQueueFactory other = new SimpleQueueFactory(configuration);
        try {
            other.getQueue(prefix + "db").offer("in db 1");
            // The same topic name read through the default factory finds nothing, since that
            // factory uses the default database rather than database 1.
            assertEquals(0, factory.getQueue(prefix + "db").size());
            assertEquals("in db 1", other.getQueue(prefix + "db").poll());
        }
        finally {
            // Closes the second factory even if an assertion fails.
            other.close();
        }
    }

    /**
     * tearDown closes the factory a second time after this test's own close.
     */
    @Test(expected = JedisException.class)
    public void closedFactoryNoLongerReachesRedis() {
        SimpleQueue queue = factory.getQueue(prefix + "closed");
        factory.close();
        queue.size();
    }

    @Test(expected = IllegalArgumentException.class)
    public void unrecognizedConfigurationIsRefused() {
        // An empty anonymous QueueConfiguration is not a kind the factory recognizes, so the
        // constructor throws.
        new SimpleQueueFactory(new QueueConfiguration() {
        });
    }

    @Test(expected = RedisAdapterException.class)
    public void offerOfUnserializableFieldFails() {
        factory.getQueue(prefix + "unserializable").offer(new Holder());
    }

    private static class Holder implements Serializable {
        /**
         * Object is not Serializable, so serializing a Holder fails at this field even though
         * Holder itself implements Serializable.
         */
        private final Object field = new Object();
    }
}
