/*
 * Carries the Redis connection settings alongside the Jedis pool settings it inherits, so one
 * object serves as both a QueueConfiguration and a pool configuration. Host, port, timeout and
 * database start from the Jedis Protocol defaults, so a plain new instance targets the default
 * local server.
 */
package com.tornedor.simplequeue.configuration;

import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.Protocol;

public class RedisConfiguration extends JedisPoolConfig implements QueueConfiguration {
    private String host = Protocol.DEFAULT_HOST;
    private int port = Protocol.DEFAULT_PORT;
    private int timeout = Protocol.DEFAULT_TIMEOUT;
    /**
     * No default is assigned, so the password stays null until setPassword is called.
     */
    private String password;
    /**
     * Selects the Redis database index; queues with the same topic in different databases do not
     * see each other's values, as the tests check.
     */
    private int database = Protocol.DEFAULT_DATABASE;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getDatabase() {
        return database;
    }

    public void setDatabase(int database) {
        this.database = database;
    }
}
