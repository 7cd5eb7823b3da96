/*
 * Picks an adapter builder by configuration class and runs it. A static map links each
 * configuration class to a creator. createQueueAdapter scans the keys and uses the first one that
 * the given configuration's class is assignable to, so subclasses of a registered class also
 * match. RedisConfiguration is the only registered key, and it yields a Redis adapter over a new
 * Jedis pool.
 */
package com.tornedor.simplequeue.adapter;

import com.tornedor.simplequeue.configuration.QueueConfiguration;
import com.tornedor.simplequeue.configuration.RedisConfiguration;

import java.util.HashMap;
import java.util.Map;

import redis.clients.jedis.JedisPool;

public class QueueAdapterFactory {
    private static final Map<Class<? extends QueueConfiguration>, QueueAdapterCreator> CREATOR_MAP = new HashMap<>();
    
    static {
        CREATOR_MAP.put(RedisConfiguration.class, new RedisQueueAdapterCreator());
    }

    public static QueueAdapter createQueueAdapter(QueueConfiguration configuration) {
        for (Class<? extends QueueConfiguration> configType : CREATOR_MAP.keySet()) {
            // HashMap key order is unspecified, so if several registered types matched, the winner
            // would not be fixed; a null configuration throws NullPointerException here.
            if (configType.isAssignableFrom(configuration.getClass())) {
                QueueAdapterCreator creator = CREATOR_MAP.get(configType);
                // This is a raw call, and the isAssignableFrom check above is what lets the
                // unchecked argument reach the typed create method without a ClassCastException.
                return creator.create(configuration);
            }
        }

        throw new IllegalArgumentException("Unrecognized configuration type: " + configuration.getClass());
    }

    private interface QueueAdapterCreator <T extends QueueConfiguration>{
        QueueAdapter create(T configuration);
    }

    private static class RedisQueueAdapterCreator implements QueueAdapterCreator<RedisConfiguration> {
        @Override
        public QueueAdapter create(RedisConfiguration configuration) {
            // The configuration goes to the pool twice: as its first argument, and as the source
            // of host, port, timeout, password and database.
            return new RedisQueueAdapter(
                    configuration,
                    new JedisPool(configuration, configuration.getHost(), configuration.getPort(),
                            configuration.getTimeout(), configuration.getPassword(), configuration.getDatabase()));
        }
    }
}
