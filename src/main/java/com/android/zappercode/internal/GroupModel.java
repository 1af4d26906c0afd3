/*
 * Holds a group id and a mutable question list, starting empty, that Serialization fills when it
 * groups questions for encoding and when it decodes a group string.
 */
package com.android.zappercode.internal;

import java.util.ArrayList;
import java.util.Collection;

public class GroupModel {
	public int id;
	public Collection<QuestionModel> questions;

	public GroupModel(int groupId) {
		id = groupId;
		this.questions = new ArrayList<>();
	}
}
