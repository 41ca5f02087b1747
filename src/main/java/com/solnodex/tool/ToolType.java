package com.solnodex.tool;

/**
 * What an inventory slot holds besides tiles; NONE when it holds no tool.
 */
public enum ToolType {
	/**
	 * Slots start as NONE and go back to it when their stack empties.
	 */
	NONE
}
