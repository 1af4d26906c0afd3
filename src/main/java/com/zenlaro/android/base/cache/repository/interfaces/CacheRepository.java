package com.zenlaro.android.base.cache.repository.interfaces;

import com.zenlaro.android.base.repository.interfaces.Repository;

import java.sql.SQLException;

/**
 * <p>
 * Deals with data repository operations for caching objects
 * <p>
 *
 */
public interface CacheRepository extends Repository {

    /**
     * Implementations may catch failures themselves, so a return without an exception does not
     * prove the value was stored.
     */
    void cacheData(long key, Object value) throws SQLException;

    /**
     * Returns null when nothing is stored under the key or the stored JSON cannot be read as
     * objectType.
     */
    <T> T getCachedData(long key, Class<T> objectType);

    void deleteCachedData(long key) throws SQLException;
}
