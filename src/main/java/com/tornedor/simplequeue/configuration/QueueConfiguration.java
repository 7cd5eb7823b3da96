package com.tornedor.simplequeue.configuration;

/**
 * 
 * 所有Queue配置类需要实现此接口
 *
 */
public interface QueueConfiguration {

}
