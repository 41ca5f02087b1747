/*
 * Drives whole frames through Play's key, mouse and frame helpers, then checks the local player,
 * the camera, the sky, pause and a joining remote player. It reads state from public fields, from
 * reflection on private ones and from window pixels.
 */
package com.solnodex;

import static org.junit.Assert.*;

import com.solnodex.entity.Camera;
import com.solnodex.helpers.Artist;
import com.solnodex.inventory.Inventory;
import com.solnodex.mob.Player;
import com.solnodex.mob.PlayerMP;
import com.solnodex.sky.Sky;
import com.solnodex.tile.TileType;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

/**
 * The start, walking and jumping, the position and FPS, pause, day and night, and the remote player.
 */
public class GameTest extends Play {
	
	@Test
	public void playerStandsOnGroundInTheMiddleOfTheWindow() {
		// Standing still for 40 frames keeps him on the floor to within a pixel.
		float y = player.y;
		frames(40);
		assertEquals(y, player.y, 1);
		// The camera puts the player at x = 512, so 544 is the middle of his 64-pixel width.
		assertEquals(0x1e50c8, pixel(Artist.getWidth() / 2 + 32, Artist.getHeight() / 2));
	}
	
	@Test
	public void keysWalkAndJumpWallsStopAndTheViewAndHillsFollow() throws Exception {
		// A stone two columns to the right is the wall that stops him.
		grid.setTile(tx + 2, ty, TileType.STONE);
		float x = player.x, y = player.y;
		
		hold(Keyboard.KEY_D, 20);
		assertTrue(player.x > x + 20);
		assertEquals(-5, Sky.SCROLL_SPEED_GRASSHILL);
		hold(Keyboard.KEY_D, 60);
		// The wall holds him within two tiles of his start.
		assertTrue(player.x > x + 64 && player.x < x + 128);
		frames(1);
		// The camera sits half the 1024-pixel width, 512, behind him, with no clamp at 0 this far
		// right.
		assertEquals(player.x - 512, ((Camera) field(Player.class, "camera").get(player)).getPosition().x, 0);
		
		press(Keyboard.KEY_W, false);
		frames(30);
		// Thirty frames after W he is over a tile above his start, and 220 more bring him back
		// down.
		assertTrue(player.y < y - 64);
		frames(220);
		assertEquals(y, player.y, 1);
	}
	
	@Test
	public void positionAndFpsShowAtTheTopRightUnlessPaused() throws Exception {
		assertTrue(text(Artist.getWidth() - 170, Artist.getWidth() - 60, 16));
		press(Keyboard.KEY_ESCAPE, false);
		// The same strip is empty while paused.
		assertFalse(text(Artist.getWidth() - 170, Artist.getWidth() - 60, 16));
	}
	
	@Test
	public void escapePausesAndResumes() throws Exception {
		press(Keyboard.KEY_ESCAPE, false);
		assertTrue(Artist.paused);
		float x = player.x;
		hold(Keyboard.KEY_D, 20);
		assertEquals(x, player.x, 0);
		
		press(Keyboard.KEY_ESCAPE, false);
		assertFalse(Artist.paused);
		hold(Keyboard.KEY_D, 20);
		assertTrue(player.x > x);
	}
	
	@Test
	public void dayTurnsToNightAndTheTilesDarken() throws Exception {
		// With half-second frames, 121 frames make 60.5 seconds, past Sky's 60-second LENGTH.
		seconds(0.5f);
		// This pixel is 96 below the player's feet, on the ground.
		int ground = pixel(Artist.getWidth() / 2 + 32, Artist.getHeight() / 2 + 96);
		frames(121);
		assertEquals(Sky.night, Sky.time);
		assertTrue(pixel(Artist.getWidth() / 2 + 32, Artist.getHeight() / 2 + 96) < ground);
		// Another 120 frames, 60 seconds, turn night back to day.
		frames(120);
		assertEquals(Sky.day, Sky.time);
	}
	
	@Test
	public void aJoiningRemotePlayerKeepsTheLocalStateAndTakesNoLocalInput() throws Exception {
		player.giveBlockToInv(TileType.DIRT);
		player.damage(30);
		// The remote player is made after the changes, so equal bar and health show that joining
		// resets neither.
		PlayerMP remote = new PlayerMP(tx, ty, grid, game, "remote", null, 0);
		assertEquals(TileType.DIRT, Inventory.invBar[0].tile_type);
		// Health is static: 100 less the 30 of damage.
		assertEquals(70, field(Player.class, "health").getFloat(null), 0);
		
		grid.setTile(tx + 1, ty, TileType.TNT);
		aim(tx + 1, ty);
		key(Keyboard.KEY_D, true);
		key(Keyboard.KEY_W, true);
		button(0, true);
		// Only the remote updates while keys and the button are held. It started on the local
		// player's tile, so equal positions show it never moved, and the TNT stays unmined.
		for(int i = 0; i < 40; i ++) remote.update();
		button(0, false);
		key(Keyboard.KEY_D, false);
		key(Keyboard.KEY_W, false);
		assertEquals(player.x, remote.x, 0);
		assertEquals(player.y, remote.y, 0);
		assertEquals(TileType.TNT, grid.getTile(tx + 1, ty).getType());
	}
}
