/*
 * Base for every repository: it keeps the context, and its only constructor registers the new
 * repository with the given helper, so each subclass is registered when it is built.
 */
package com.zenlaro.android.base.repository;

import android.content.Context;

import com.zenlaro.android.base.repository.interfaces.Repository;
import com.zenlaro.android.base.repository.interfaces.RepositoryHelper;

public abstract class BaseRepository implements Repository {

	protected final Context context;

	public BaseRepository(Context context, RepositoryHelper repositoryHelper) {
		this.context = context;
		repositoryHelper.registerRepository(this);
	}
}
