package com.solnodex.helpers;

public class Checker {
	
	//whether two tile positions are at most range tiles apart on each axis.
	public static boolean inRange(int x1, int y1, int x2, int y2, int range){
		// Square reach, not round: (0, 0) and (5, 5) are in range 5.
		return Math.abs(x1 - x2) <= range && Math.abs(y1 - y2) <= range;
	}
}
