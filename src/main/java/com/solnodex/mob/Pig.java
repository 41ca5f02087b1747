/*
 * Drives a wandering animal that walks at random, jumps now and then, falls under gravity and
 * takes damage from mouse clicks. update changes the horizontal and vertical speed and moves
 * through moveAnimal. It then calls checkColl, which handles death and incoming hits. draw chooses
 * a facing and a walking frame from dir, walking and anim, which update sets. The health bar
 * appears once health has left its starting 100.
 */
package com.solnodex.mob;

import com.solnodex.helpers.Artist;
import com.solnodex.helpers.AudioHelper;
import com.solnodex.helpers.Checker;
import com.solnodex.helpers.Clock;
import com.solnodex.inventory.Inventory;
import com.solnodex.tile.Tile;
import com.solnodex.tile.TileGrid;

import java.util.Random;

import org.lwjgl.input.Mouse;
import org.newdawn.slick.openal.Audio;
import org.newdawn.slick.opengl.Texture;

public class Pig extends Mob{
	
	private Texture texture;

	
	private Random random = new Random();
	private int time = 0;
	private int timeJump = 0;
	
	private float xa = 0;
	private float ya = 0;
	
	private boolean walking = false;
	
	private float anim = 0;
	
	public float speed = 17.400002F;
	
	private float upwardsVelocity = 0F;
	private float gravity = 2.088F;
	
	private boolean isJumping = false;
	
	public Texture pigRight;
	public Texture pigRight2;
	public Texture pigRight3;
	public Texture pigLeft;
	public Texture pigLeft2;
	public Texture pigLeft3;
	
	private int id = -1;
	
	private float health;
	private float startHealth;
	
	//checkers
	private boolean leftMouseButtonDown;
	
	public Texture healthBackground;
	public Texture healthForeground;
	public Texture healthBorder;
	
	public Pig(int id, Tile startTile, TileGrid grid){
		this.id = id;
		health = 100f;
		startHealth = health;
		
		pigRight = Artist.quickLoad("mob/pig/pig_right");
		pigRight2 = Artist.quickLoad("mob/pig/pig_right2");
		pigRight3 = Artist.quickLoad("mob/pig/pig_right3");
		pigLeft = Artist.quickLoad("mob/pig/pig_left");
		pigLeft2 = Artist.quickLoad("mob/pig/pig_left2");
		pigLeft3 = Artist.quickLoad("mob/pig/pig_left3");
		healthBackground = Artist.quickLoad("ui/healthBackground");
		healthForeground = Artist.quickLoad("ui/healthForeground");
		healthBorder = Artist.quickLoad("ui/healthBorder");
		
		texture = pigRight;
		
		x = startTile.getX(); 
		y = startTile.getY();
		
		init(grid);
		
	}
	
	public void update() {
		
		if(!Artist.paused && !Inventory.isOpen){		
			ya = 0;
			
			// anim grows by the scaled frame delta and wraps to 0 past 7500. draw reads it modulo
			// 20 to choose a frame.
			if(anim < 7500){
				anim += Clock.delta() * 5.8F;
			}else{
				anim = 0;
			}
			
			//movement algorithm
			time ++;
			// A new wander choice comes at intervals of 30 to 129 ticks. It picks left, still or
			// right, and then zeroes the speed half the time, so the pig stands still more often.
			// Between choices xa keeps its value.
			if(time % (random.nextInt(100) + 30) == 0){
				xa = (random.nextInt(3) - 1) * Clock.delta() * speed;
				
				if(random.nextInt(2) == 0) xa = 0;
			}
			//gravity
			upwardsVelocity -= Clock.delta() * gravity;
			// A positive ya points down. While upwardsVelocity is negative, because it drains each
			// frame, the pig falls faster and faster.
			ya -= Clock.delta() * (upwardsVelocity * 6.4F);
			
			// Landing on a floor resets the velocity. A hit against a ceiling also resets it and
			// returns early, so the pig does not move this frame.
			if(collisionAnimal(0, ya) && ya > 0){
				upwardsVelocity = 0;
			}else{
				if(collisionAnimal(0, ya) && ya < 0){
					upwardsVelocity = 0;
					return;
				}
			}
			
			timeJump ++;
			
			//jumping, from the ground: the pig rests within a pixel of it, where a small ya finds nothing.
			if(timeJump % (random.nextInt(500) + 30) == 0 && collisionAnimal(0, 1)){
				isJumping = true;
			}

			
			// A jump sets the upward velocity and returns at once. The upward motion starts on the
			// next update.
			if(isJumping){
				upwardsVelocity = 10F;
				isJumping = false;
				return;
			}
			
			//proceed movement if xA or yA is different than zero.
			if(xa != 0 || ya != 0){
				moveAnimal(xa, ya);
			}
			
			//image setter
			if(xa != 0){
				walking = true;
			}else{
				walking = false;
			}
		}
		// This call lies outside the pause check, so death and click handling still run while the
		// game is paused or the inventory is open.
		checkColl(getId());
		}

	
	
	/**
	 * These sounds load when each Pig is created, because field initializers run before the
	 * constructor body.
	 */
	private Audio pigDeath = AudioHelper.quickLoad("pig/pigsqueal");
	private Audio pigOink = AudioHelper.quickLoad("pig/pigoink");
	
	/**
	 * Once health is 0 or below, every call removes the pig again and plays the squeal again.
	 */
	public void checkColl(int id){
		if(health <= 0){
			remove(id);
			pigDeath.playAsSoundEffect(1.0f, 1.0f, false);
		}
		if(Checker.inRange((int) Player.blockX, (int) Player.blockY , (int) Player.playerX / 64, (int) Player.playerY / 64, 5)){
			if(Artist.checkCollision(x, y, 64f, 64f, Player.blockX * 64f, Player.blockY * 64f, 64, 64)){
				// leftMouseButtonDown holds the button state from the previous call, so a held
				// button deals damage only on the frame it is pressed. At 34 per hit, 100 health
				// takes 3 clicks (100 - 102 = -2).
				if(Mouse.isButtonDown(0) && !leftMouseButtonDown){
					damage(34, id);
					pigOink.playAsSoundEffect(1.0f, 1.0f, false);
				}
			}
		}
		
		
		leftMouseButtonDown = Mouse.isButtonDown(0);
		
		
	}
	public void damage(int amt, int id){
		health -= amt;
		
	}

	public void draw() {
		
		int x0 = (int) Player.xPlayerPos - 1;
		int x1 = (int) Player.xPlayerPos + Artist.getWidth() / 64 + 1;
		int y0 = (int) Player.yPlayerPos - 1;
		int y1 = (int) Player.yPlayerPos + Artist.getHeight() / 64 + 1;
		
		// The pig is drawn only if its position, in tiles, falls inside the view window around the
		// player. When dir is 0 or 1, the previous texture stays.
		if(x / 64f > x0 && x / 64f < x1 && y / 64f > y0 && y / 64f < y1){
			if(dir == 3){
				texture = pigRight;
				if(walking){
					// While walking, frames 2 and 3 alternate every 10 units of anim.
					if(anim % 20 > 10) texture = pigRight2;
					else texture = pigRight3;
				}
			}else if(dir == 2){
				texture = pigLeft;
				if(walking){
					if(anim % 20 > 10) texture = pigLeft2;
					else texture = pigLeft3;
				}
			}
			
			Artist.drawQuad(texture, x, y, 64, 64);
			if(health != 100) renderHealthBar();
		}
		
		
	}
	
	private void renderHealthBar(){
		// The foreground width scales with the health fraction: for example, 66 of 100 health
		// gives 64 * 0.66 = 42.24 pixels. The border is drawn last, over both bars.
		float healthPercentage = (health / startHealth);
		Artist.drawQuad(healthBackground, x, y + 6, 64, 8);
		Artist.drawQuad(healthForeground, x, y + 6, 64 * healthPercentage, 8);
		Artist.drawQuad(healthBorder, x, y + 6, 64, 8);
	}
	
	public int getId(){
		return id;
	}

}
