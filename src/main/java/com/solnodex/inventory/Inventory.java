package com.solnodex.inventory;

import com.solnodex.helpers.Artist;
import com.solnodex.tile.TileType;
import com.solnodex.tool.ToolType;

/**
 * The player's items: the bar, always shown, with the selected slot, and the bag, shown while the
 * inventory is open. A new Inventory empties both.
 */
public class Inventory {
	
	public static boolean isOpen = false;
	/**
	 * Static, so all code reads the same bar and bag through the class.
	 */
	public static Slot[] invBar, invBag;
	/**
	 * Index into invBar, kept between 0 and 8 by InputHandler.
	 */
	public static int selected = 0;
	public static int maxStackSize = 64;
	
	public Inventory(){
		invBar = emptySlots(9);
		invBag = emptySlots(27);
	}
	
	private static Slot[] emptySlots(int count){
		Slot[] slots = new Slot[count];
		for(int i = 0; i < count; i ++) slots[i] = new Slot();
		return slots;
	}
	
	//in window space: the bar along the bottom and the bag in rows above it.
	public void draw(){
		for(int i = 0; i < invBar.length; i ++) drawSlot(invBar[i], i, 0, i == selected);
		if(isOpen){
			// Nine to a row from row 2 up, so row 1 stays empty between bar and bag; slot 10 is
			// column 1, row 3.
			for(int i = 0; i < invBag.length; i ++) drawSlot(invBag[i], i % 9, 2 + i / 9, false);
		}
	}
	
	private void drawSlot(Slot slot, int column, int row, boolean marked){
		//stacks are only counted down elsewhere: one that reaches 0 is empty again.
		if(slot.stack <= 0){
			slot.tile_type = TileType.AIR;
			slot.tool_type = ToolType.NONE;
			slot.stack = 0;
		}
		
		// The 9 slots of the bar, 52 apart, are centred: column 0 is at 512 - 234 = 278. Row 0 is
		// at y 520, and each row is 52 higher.
		float x = Artist.getWidth() / 2 - 234 + column * 52, y = Artist.getHeight() - 56 - row * 52;
		// The selected slot is a half-clear white square, the others half-clear black.
		Artist.drawQuad(marked ? 1 : 0, marked ? 1 : 0, marked ? 1 : 0, .5f, x, y, 48, 48);
		if(slot.tile_type != TileType.AIR){
			Artist.drawQuad(slot.tile_type.getTexture(), x + 8, y + 4, 32, 32);
			Artist.fontRenderer.drawString(x + 4, y + 26, "" + slot.stack);
		}
	}
	
	/**
	 * One place of the inventory: a tile type or a tool, and how many. Empty is AIR, NONE and 0.
	 */
	public static class Slot {
		public TileType tile_type = TileType.AIR;
		public ToolType tool_type = ToolType.NONE;
		public int stack = 0;
	}
}
