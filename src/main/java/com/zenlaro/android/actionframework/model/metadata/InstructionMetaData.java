/*
 * Gson model that reads the JSON Instructions array into a list; when the key is missing the field
 * stays null, so readers must check it.
 */
package com.zenlaro.android.actionframework.model.metadata;

import com.android.zcore.common.models.Instruction;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Instructions for the app to carry out.
 */
public class InstructionMetaData extends ActionMetadata
{
	@Expose
	@SerializedName("Instructions")
	public List<Instruction> instructions;
}
