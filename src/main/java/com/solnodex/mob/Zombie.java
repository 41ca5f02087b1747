package com.solnodex.mob;

import com.solnodex.helpers.Artist;
import com.solnodex.helpers.Checker;
import com.solnodex.helpers.Clock;
import com.solnodex.inventory.Inventory;
import com.solnodex.tile.Tile;
import com.solnodex.tile.TileGrid;

import org.lwjgl.input.Mouse;
import org.newdawn.slick.opengl.Texture;

/**
 * A monster of the night. It walks toward its player, jumps where a wall stops it, and hurts him
 * while it touches him. The player strikes it as he strikes a pig. It is drawn as tall as the
 * player, from (x, y - 64).
 */
public class Zombie extends Mob{
	
	private Player player;
	private int id = -1;
	
	private float health = 100f;
	private float startHealth = health;
	
	public float speed = 17.400002F;
	//health a second that the touched player loses.
	public float strength = 20F;
	
	private float upwardsVelocity = 0F;
	private float gravity = 2.088F;
	private float anim = 0;
	
	private Texture[] right, left;
	private Texture healthBackground, healthForeground, healthBorder;
	
	//checkers
	private boolean leftMouseButtonDown;
	
	public Zombie(int id, Tile startTile, TileGrid grid, Player player){
		this.id = id;
		this.player = player;
		
		right = new Texture[]{Artist.quickLoad("mob/zombie/zombie_right2"), Artist.quickLoad("mob/zombie/zombie_right3")};
		left = new Texture[]{Artist.quickLoad("mob/zombie/zombie_left2"), Artist.quickLoad("mob/zombie/zombie_left3")};
		healthBackground = Artist.quickLoad("ui/healthBackground");
		healthForeground = Artist.quickLoad("ui/healthForeground");
		healthBorder = Artist.quickLoad("ui/healthBorder");
		
		x = startTile.getX();
		y = startTile.getY();
		
		init(grid);
	}
	
	public void update() {
		if(!Artist.paused && !Inventory.isOpen){
			// Gains 5.8 a second; draw shows each of the two pictures for 10 / 5.8, about 1.7
			// seconds.
			anim += Clock.delta() * 5.8F;
			
			// signum gives 0 when the xs are equal, so it stands still under or over the player.
			float xa = Math.signum(player.x - x) * Clock.delta() * speed;
			upwardsVelocity -= Clock.delta() * gravity;
			// A positive upwardsVelocity makes ya negative, which is upward on screen.
			float ya = - Clock.delta() * (upwardsVelocity * 6.4F);
			
			// On the ground, a pixel below, it jumps where a wall stops it; a ceiling ends a jump.
			if(ya > 0 && collisionAnimal(0, 1)) upwardsVelocity = collisionAnimal(xa, 0) ? 10F : 0;
			if(ya < 0 && collisionAnimal(0, ya)) upwardsVelocity = 0;
			moveAnimal(xa, ya);
			
			if(Artist.checkCollision(x, y - 64, 64, 128, player.x, player.y - 64, 64, 128)){
				// Scaled by delta so it is strength a second at any frame rate: a player at 100
				// dies after 5 seconds of contact.
				player.damage(Clock.delta() * strength);
			}
			
			// Struck once a click, like a pig, on the player's targeted block within 5 tiles.
			if(Mouse.isButtonDown(0) && !leftMouseButtonDown
					&& Checker.inRange((int) Player.blockX, (int) Player.blockY, (int) Player.playerX / 64, (int) Player.playerY / 64, 5)
					&& Artist.checkCollision(x, y - 64, 64, 128, Player.blockX * 64f, Player.blockY * 64f, 64, 64)){
				// 100, 66, 32, then -2: the third strike kills.
				health -= 34;
			}
			// Stored after the check, so a held button strikes only once.
			leftMouseButtonDown = Mouse.isButtonDown(0);
			
			if(health <= 0) remove(id);
		}
	}
	
	public void draw() {
		Texture[] frames = dir == 2 ? left : right;
		Artist.drawQuad(frames[anim % 20 > 10 ? 0 : 1], x, y - 64, 64, 128);
		
		// The bar shows only once it is hurt: background, the remaining share, then the border on
		// top.
		if(health != startHealth){
			float healthPercentage = health / startHealth;
			Artist.drawQuad(healthBackground, x, y - 58, 64, 8);
			// Width by health left: 66 health gives 64 * 0.66, about 42 pixels.
			Artist.drawQuad(healthForeground, x, y - 58, 64 * healthPercentage, 8);
			Artist.drawQuad(healthBorder, x, y - 58, 64, 8);
		}
	}
}
