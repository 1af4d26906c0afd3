/*
 * Base for ORMLite repositories that keeps the helper typed as ZapperDatabaseHelperV2, giving
 * subclasses its DAOs and connection source.
 */
package com.zenlaro.android.base.repository;

import android.content.Context;

public abstract class OrmLiteRepository extends BaseRepository
{
    protected final ZapperDatabaseHelperV2 repositoryHelper;

    public OrmLiteRepository(Context context, ZapperDatabaseHelperV2 repositoryHelper)
    {
        super(context, repositoryHelper);
        this.repositoryHelper = repositoryHelper;
    }
}
