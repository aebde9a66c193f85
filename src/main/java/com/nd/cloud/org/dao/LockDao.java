package com.nd.cloud.org.dao;

/**
 * 标记：这些 dao 的读写共用组织数据库，由数据库助手统一加锁
 */
public interface LockDao {
}
