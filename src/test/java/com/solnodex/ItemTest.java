/*
 * Checks mining, TNT, drops, placing and throwing by holding mouse buttons and keys over whole
 * frames. It then reads the grid, the player's dropList and Inventory's static bar and bag.
 */
package com.solnodex;

import static org.junit.Assert.*;

import com.solnodex.helpers.Artist;
import com.solnodex.inventory.Inventory;
import com.solnodex.mob.Pig;
import com.solnodex.mob.TileDrop;
import com.solnodex.tile.TileType;

import org.junit.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Mining, TNT, drops and the inventory, placing and throwing, on a flat floor around the player.
 */
public class ItemTest extends Play {
	
	@Test
	public void miningCracksAndBreaksATileAfterItsStrengthAndDropsByItsType() throws Exception {
		// Each case pairs a mined type with what it drops, or null for nothing: grass gives dirt,
		// a cactus top a cactus, leaves nothing and stone itself.
		TileType[][] cases = {{TileType.GRASS_TOP, TileType.DIRT}, {TileType.CACTUS_TOP, TileType.CACTUS}, {TileType.LEAVES, null}, {TileType.STONE, TileType.STONE}};
		seconds(0.25f);
		aim(tx + 2, ty + 2);
		button(0, true);
		for(TileType[] c : cases){
			grid.setTile(tx + 2, ty + 2, c[0]);
			// At quarter-second frames a tile needs its strength over 1.45, rounded up: a strength
			// of 5 gives ceil(3.45) = 4 frames.
			int drops = player.dropList.size(), frames = (int) Math.ceil(c[0].strength / (0.25f * 5.8f));
			frames(2);
			//the target, under the floor where no pig walks, in the window (the camera is at x = 0), left
			//of where a drop lies.
			int early = pixel(Artist.getWidth() / 2 + 136, Artist.getHeight() / 2 + 160);
			frames(frames - 2);
			// After the computed number of frames the tile is cracked darker but still stands, and
			// two frames more break it.
			assertTrue(pixel(Artist.getWidth() / 2 + 136, Artist.getHeight() / 2 + 160) < early);
			assertEquals(c[0], grid.getTile(tx + 2, ty + 2).getType());
			frames(2);
			assertEquals(TileType.AIR, grid.getTile(tx + 2, ty + 2).getType());
			// A type with a null drop leaves the list size as it was.
			assertEquals(c[1] == null ? drops : drops + 1, player.dropList.size());
			if(c[1] != null) assertEquals(c[1], field(TileDrop.class, "type").get(player.dropList.get(drops)));
		}
		
		// Bedrock outlasts five frames of mining.
		grid.setTile(tx + 2, ty + 2, TileType.BEDROCK);
		frames(5);
		assertEquals(TileType.BEDROCK, grid.getTile(tx + 2, ty + 2).getType());
		// TNT six columns away is out of reach, as in the placing test, and survives.
		grid.setTile(tx + 6, ty + 1, TileType.TNT);
		aim(tx + 6, ty + 1);
		frames(5);
		button(0, false);
		assertEquals(TileType.TNT, grid.getTile(tx + 6, ty + 1).getType());
	}
	
	@Test
	public void minedTntBlowsUpWithItsNeighboursAndTheTntAmongThem() throws Exception {
		grid.setTile(tx + 2, ty, TileType.TNT);
		grid.setTile(tx + 3, ty, TileType.TNT);
		aim(tx + 2, ty);
		button(0, true);
		frames(6);
		button(0, false);
		// Mining the first TNT sets off the second beside it. The cleared block runs from tx + 1
		// to tx + 4 over three rows, one tile around the pair.
		for(int x = tx + 1; x <= tx + 4; x ++){
			for(int y = ty - 1; y <= ty + 1; y ++) assertEquals(TileType.AIR, grid.getTile(x, y).getType());
		}
		// This tile lies just outside the second TNT's reach, so it stays stone.
		assertEquals(TileType.STONE, grid.getTile(tx + 5, ty + 1).getType());
		// Blown-up tiles leave no drops.
		assertTrue(player.dropList.isEmpty());
	}
	
	@Test
	public void dropsFallAndGoIntoTheBarInStacksThenIntoTheBag() throws Exception {
		seconds(0.25f);
		grid.setTile(tx + 2, ty - 3, TileType.DIRT);
		aim(tx + 2, ty - 3);
		button(0, true);
		frames(40);
		button(0, false);
		TileDrop drop = player.dropList.get(0);
		frames(10);
		// A drop lands with y 16 above the floor's top at (ty + 1) * 64: for ty = 5, that is 368.
		assertEquals((ty + 1) * 64 - 16, drop.y, 1);
		
		hold(Keyboard.KEY_D, 12);
		assertTrue(drop.isRemoved());
		assertEquals(TileType.DIRT, Inventory.invBar[0].tile_type);
		assertEquals(1, Inventory.invBar[0].stack);
		
		// The bar already holds 1, so 576 more fill nine stacks of 64 and the last one starts the
		// bag.
		for(int i = 0; i < 9 * Inventory.maxStackSize; i ++) player.giveBlockToInv(TileType.DIRT);
		for(Inventory.Slot slot : Inventory.invBar) assertEquals(Inventory.maxStackSize, slot.stack);
		assertEquals(TileType.DIRT, Inventory.invBag[0].tile_type);
		assertEquals(1, Inventory.invBag[0].stack);
	}
	
	@Test
	public void theWheelSelectsAndEachRightClickPlacesOneUnderTheRules() throws Exception {
		// A negative wheel value moves the selection one slot right, from 0 to 1.
		field(Mouse.class, "dwheel").setInt(null, -120);
		frames(1);
		assertEquals(1, Inventory.selected);
		Inventory.invBar[1].tile_type = TileType.DIRT;
		Inventory.invBar[1].stack = 2;
		
		//out of reach, in the air with no neighbour, and on stone: nothing is placed.
		click(1, tx + 6, ty);
		click(1, tx + 2, ty - 3);
		click(1, tx + 2, ty + 1);
		assertEquals(TileType.AIR, grid.getTile(tx + 6, ty).getType());
		assertEquals(TileType.AIR, grid.getTile(tx + 2, ty - 3).getType());
		assertEquals(TileType.STONE, grid.getTile(tx + 2, ty + 1).getType());
		assertEquals(2, Inventory.invBar[1].stack);
		
		aim(tx + 2, ty);
		button(1, true);
		frames(1);
		// Moving the aim while the button is held places nothing more, so one press places one
		// tile.
		aim(tx + 3, ty);
		frames(3);
		button(1, false);
		assertEquals(TileType.DIRT, grid.getTile(tx + 2, ty).getType());
		assertEquals(TileType.AIR, grid.getTile(tx + 3, ty).getType());
		assertEquals(1, Inventory.invBar[1].stack);
		
		click(1, tx + 3, ty);
		click(1, tx + 4, ty);
		assertEquals(TileType.DIRT, grid.getTile(tx + 3, ty).getType());
		assertEquals(TileType.AIR, grid.getTile(tx + 4, ty).getType());
		// The stack reaches 0, and Inventory.drawSlot resets a 0 stack to AIR during the frame's
		// draw.
		assertEquals(TileType.AIR, Inventory.invBar[1].tile_type);
	}
	
	@Test
	public void eOpensTheBagAndStopsThePlayerAndTheMobsUntilPressedAgain() throws Exception {
		// The pig is not in any spawner, so the test updates it by hand.
		Pig pig = new Pig(1, grid.getTile(tx + 3, ty - 4), grid);
		// The first bag row spans y 416 to 464, and its first slot spans x 278 to 326, so this
		// pixel lies inside it. It darkens once the bag is drawn.
		int bag = pixel(300, 440);
		press(Keyboard.KEY_E, false);
		assertTrue(Inventory.isOpen);
		assertTrue(pixel(300, 440) < bag);
		
		float x = player.x, y = pig.y;
		hold(Keyboard.KEY_D, 10);
		// While the bag is open, neither the held D nor the pig's own updates move anything.
		for(int i = 0; i < 10; i ++) pig.update();
		assertEquals(x, player.x, 0);
		assertEquals(y, pig.y, 0);
		
		press(Keyboard.KEY_E, false);
		assertFalse(Inventory.isOpen);
		for(int i = 0; i < 10; i ++) pig.update();
		assertTrue(pig.y > y);
	}
	
	@Test
	public void qThrowsTheFirstBarItemWithinThreeTilesAndItIsPickedUpAgain() throws Exception {
		player.giveBlockToInv(TileType.DIRT);
		player.giveBlockToInv(TileType.DIRT);
		// Four columns off is too far, so Q throws nothing and the stack stays 2.
		aim(tx + 4, ty - 2);
		press(Keyboard.KEY_Q, false);
		assertEquals(2, Inventory.invBar[0].stack);
		
		aim(tx + 3, ty - 2);
		press(Keyboard.KEY_Q, false);
		assertEquals(1, Inventory.invBar[0].stack);
		TileDrop drop = player.dropList.get(0);
		seconds(0.25f);
		frames(10);
		assertEquals((ty + 1) * 64 - 16, drop.y, 1);
		
		hold(Keyboard.KEY_D, 20);
		assertTrue(drop.isRemoved());
		// Walking onto the drop puts it back in the first slot.
		assertEquals(2, Inventory.invBar[0].stack);
	}
}
