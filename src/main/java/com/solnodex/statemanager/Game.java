package com.solnodex.statemanager;

import static org.lwjgl.opengl.GL11.*;

import com.solnodex.entity.Camera;
import com.solnodex.helpers.Artist;
import com.solnodex.mob.MobSpawner;
import com.solnodex.mob.Player;
import com.solnodex.mob.PlayerMP;
import com.solnodex.sky.Sky;
import com.solnodex.tile.TileGrid;

import org.lwjgl.input.Keyboard;

/**
 * The game state: the world, the local player and the camera that follows him, the sky and the
 * mobs, updated and drawn once a frame.
 */
public class Game {
	
	private TileGrid grid;
	private PlayerMP player;
	private Camera camera;
	private Sky sky;
	private MobSpawner mobSpawner;
	
	private boolean escapeDown = false;
	
	public Game(String username){
		grid = new TileGrid(256, 64);
		
		//the player starts in the air above the first solid tile of his column.
		int startX = 8, startY = 1;
		while(!grid.getTile(startX, startY + 1).getType().solid) startY ++;
		player = new PlayerMP(startX, startY, grid, this, true, username, null, -1);
		
		camera = new Camera(player);
		player.initCamera(camera);
		sky = new Sky();
		mobSpawner = new MobSpawner(grid);
	}
	
	public void update(){
		//InputHandler does not run while paused, so Escape is read here.
		if(Keyboard.isKeyDown(Keyboard.KEY_ESCAPE) && !escapeDown) Artist.paused = !Artist.paused;
		escapeDown = Keyboard.isKeyDown(Keyboard.KEY_ESCAPE);
		
		sky.update();
		// It reads the player's position from the last frame, since player.update comes later.
		camera.update();
		// First and in window space, so the world covers it.
		sky.draw();
		
		//world space: the player's crack of a mined tile draws over the tiles.
		glPushMatrix();
		glTranslatef(- camera.getPosition().x, - camera.getPosition().y, 0);
		grid.draw();
		player.update();
		mobSpawner.update(player);
		mobSpawner.draw();
		player.draw();
		// Back in window space for the bar and the debug text.
		glPopMatrix();
		
		//the death screen darkens the bar too.
		Player.inventory.draw();
		Player.debugInformation();
	}
	
	public PlayerMP getPlayer(){
		return player;
	}
}
