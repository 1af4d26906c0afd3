package com.zenlaro.android.actionframework.model.metadata;

import java.io.Serializable;

/**
 * The Metadata within the Action Model. This is actually parsed out into various objects
 * that inherent from this base class. The action model is generic and is used as a way for
 * various interfaces to communicate together.
 * @see Action
 */
public abstract class ActionMetadata implements Serializable
{

	/**
	 * Subclasses rely on this no-argument constructor when they are built reflectively or
	 * extended.
	 */
	public ActionMetadata()
	{
	}
}
