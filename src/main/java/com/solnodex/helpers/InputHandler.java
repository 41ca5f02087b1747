package com.solnodex.helpers;

import com.solnodex.inventory.Inventory;
import com.solnodex.statemanager.Game;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class InputHandler {
	
	private static boolean eKeyDown, qKeyDown;
	
	//the mouse wheel selects a slot of the bar.
	public static void scrollHandle(){
		int wheel = Mouse.getDWheel();
		// Scrolling down moves right; selection stops at either end and does not wrap.
		if(wheel < 0 && Inventory.selected < Inventory.invBar.length - 1) Inventory.selected ++;
		if(wheel > 0 && Inventory.selected > 0) Inventory.selected --;
	}
	
	//once a press: E opens and closes the inventory, Q throws an item.
	public static void keyHandle(Game game){
		if(Keyboard.isKeyDown(Keyboard.KEY_E) && !eKeyDown) Inventory.isOpen = !Inventory.isOpen;
		if(Keyboard.isKeyDown(Keyboard.KEY_Q) && !qKeyDown) game.getPlayer().throwItem();
		
		// Stored after the checks, so a held key acts only on the frame it goes down.
		eKeyDown = Keyboard.isKeyDown(Keyboard.KEY_E);
		qKeyDown = Keyboard.isKeyDown(Keyboard.KEY_Q);
	}
}
