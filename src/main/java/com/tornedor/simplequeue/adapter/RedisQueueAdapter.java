/*
 * Stores queue items as Java-serialized bytes in Redis lists, one list per topic, keyed by the
 * topic's bytes. Each operation runs inside exec, which borrows a connection from the pool and
 * returns it afterwards. offer pushes at the list head and poll pops from the tail, so items come
 * out in the order they were offered. Serialization failures surface as RedisAdapterException.
 */
package com.tornedor.simplequeue.adapter;

import com.tornedor.simplequeue.configuration.RedisConfiguration;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

public class RedisQueueAdapter implements QueueAdapter {
    private RedisConfiguration configuration;

    private final JedisPool pool;

    public RedisQueueAdapter(RedisConfiguration configuration, JedisPool pool) {
        this.configuration = configuration;
        this.pool = pool;
    }

    @Override
    public void offer(final String topic, final Serializable value) {
        exec(new Task() {
            @Override
            public void execute(Jedis jedis) {
                // topic.getBytes() uses the platform default charset, so every producer and
                // consumer must encode a topic the same way to reach the same list.
                jedis.lpush(topic.getBytes(), serialize(value));
            }
        });
    }

    @Override
    public Serializable poll(final String topic) {
        // The one-element array lets the anonymous Task write a result back, because it can only
        // capture effectively final locals.
        final Serializable[] result = new Serializable[] { null };
        exec(new Task() {
            @Override
            public void execute(Jedis jedis) {
                // rpop gives null on an empty or missing list, and deserialize passes null
                // through, so poll returns null when nothing is queued.
                result[0] = (Serializable) deserialize(jedis.rpop(topic.getBytes()));
            }
        });

        return result[0];
    }
    
    @Override
    public int size(String topic) {
        final Integer[] result = new Integer[] { null };
        exec(new Task() {
            @Override
            public void execute(Jedis jedis) {
                // llen returns a Long, which is narrowed here to int; a missing list has length 0.
                result[0] = jedis.llen(topic.getBytes()).intValue();
            }
        });
        return result[0];
    }

    @Override
    public void close() {
        pool.close();
    }

    /**
     * Closing the borrowed Jedis in finally returns it to the pool even when the task throws.
     */
    private void exec(Task task) {
        Jedis jedis = pool.getResource();
        try {
            task.execute(jedis);
        }
        finally {
            jedis.close();
        }
    }

    private interface Task {
        void execute(Jedis jedis);
    }

    private static byte[] serialize(Object object) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            return baos.toByteArray();
        }
        catch (Exception e) {
            throw new RedisAdapterException(e);
        }
    }

    /**
     * Null input means there was no item and yields null instead of an exception.
     */
    private static Object deserialize(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            return ois.readObject();
        }
        catch (Exception e) {
            throw new RedisAdapterException(e);
        }
    }
}
