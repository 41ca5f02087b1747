/*
 * Builds pigs, zombies and spawners on the test floor and steps them by hand or through whole
 * frames. It checks spawning, wandering, strikes, the damage a zombie deals and the player's
 * death.
 */
package com.solnodex;

import static org.junit.Assert.*;

import com.solnodex.helpers.Artist;
import com.solnodex.mob.MobSpawner;
import com.solnodex.mob.Pig;
import com.solnodex.mob.Player;
import com.solnodex.mob.Zombie;
import com.solnodex.sky.Sky;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

/**
 * Pigs and zombies, the player's health and his death, on a flat floor around the player.
 */
public class MobTest extends Play {
	
	@Test
	public void pigsAppearOnGroundNearThePlayerAndWanderJumpAndFaceTheirWay() {
		MobSpawner spawner = new MobSpawner(grid);
		spawner.update(player);
		Pig spawned = (Pig) spawner.animals.get(0);
		// The tile under the spawned pig is solid ground.
		assertTrue(grid.getTile((int) spawned.x / 64, (int) spawned.y / 64 + 1).getType().solid);
		assertTrue(Math.abs(spawned.x - player.x) < 2 * Artist.getWidth() && Math.abs(spawned.y - player.y) < 2 * Artist.getHeight());
		
		Pig pig = new Pig(1, grid.getTile(tx + 3, ty), grid);
		boolean walked = false, jumped = false;
		// Random wandering may take many updates, so the loop stops once both a walk and a jump
		// are seen, or after 5000.
		for(int i = 0; i < 5000 && !(walked && jumped); i ++){
			float x = pig.x, y = pig.y;
			pig.update();
			if(pig.x != x){
				walked = true;
				// getDir gives 3 walking right and 2 walking left, the value Zombie draws as its
				// left frames.
				assertEquals(pig.x > x ? 3 : 2, pig.getDir());
			}
			if(pig.y < y) jumped = true;
		}
		assertTrue(walked && jumped);
	}
	
	@Test
	public void eachClickOnAPigInReachHurtsItAndTheThirdKillsIt() throws Exception {
		Pig pig = new Pig(1, grid.getTile(tx + 2, ty), grid);
		aim(tx + 2, ty);
		for(int click = 1; click <= 3; click ++){
			button(0, true);
			// Five updates with the button held count as one click, and the release readies the
			// next.
			for(int i = 0; i < 5; i ++) pig.update();
			button(0, false);
			pig.update();
			assertEquals(click == 3, pig.isRemoved());
		}
	}
	
	@Test
	public void zombiesAppearOnlyAtNightAndComeAtThePlayer() throws Exception {
		MobSpawner spawner = new MobSpawner(grid);
		// By day, a hundred updates spawn no monster.
		for(int i = 0; i < 100; i ++) spawner.update(player);
		assertTrue(spawner.monsters.isEmpty());
		
		Sky.time = Sky.night;
		spawner = new MobSpawner(grid);
		for(int i = 0; i < 100 && spawner.monsters.isEmpty(); i ++) spawner.update(player);
		assertFalse(spawner.monsters.isEmpty());
		
		Zombie zombie = new Zombie(1, grid.getTile(tx + 4, ty), grid, player);
		for(int i = 0; i < 20; i ++) zombie.update();
		// The player is to the left, so the zombie walks left, more than 10 pixels in 20 updates.
		assertTrue(zombie.x < (tx + 4) * 64 - 10);
	}
	
	@Test
	public void aTouchingZombieHurtsThePlayerAndThirdStrikeKillsIt() throws Exception {
		Zombie zombie = new Zombie(1, grid.getTile(tx + 1, ty), grid, player);
		// It walks left into the player, and while they overlap it takes strength 20 health a
		// second.
		for(int i = 0; i < 10; i ++) zombie.update();
		assertTrue(field(Player.class, "health").getFloat(null) < 100);
		
		aim(tx + 1, ty);
		for(int click = 1; click <= 3; click ++){
			// The second update with the button held is not a new click. Each strike takes 34 of
			// 100, leaving 66, then 32, then -2, so the third removes it.
			button(0, true);
			zombie.update();
			zombie.update();
			button(0, false);
			zombie.update();
			assertEquals(click == 3, zombie.isRemoved());
		}
	}
	
	@Test
	public void belowZeroHealthThePlayerDiesStopsAndTheScreenSaysSo() throws Exception {
		// A zombie on the player's own tile touches him from the first update.
		Zombie zombie = new Zombie(1, grid.getTile(tx, ty), grid, player);
		for(int i = 0; i < 200 && !Player.isDead(); i ++){
			zombie.update();
			frames(1);
		}
		assertTrue(Player.isDead());
		
		float x = player.x;
		hold(Keyboard.KEY_D, 40);
		// A dead player no longer moves on D.
		assertEquals(x, player.x, 0);
		// The death message is read in a 104-pixel band around the middle of the window, 236 from
		// the top.
		assertTrue(text(Artist.getWidth() / 2 - 52, Artist.getWidth() / 2 + 52, 236));
	}
}
