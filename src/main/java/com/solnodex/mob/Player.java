/*
 * Runs one player character each frame. update turns keyboard input, gravity and jumping into a
 * displacement checked with the inherited collision and move. For the local player it also breaks
 * and places tiles under the mouse and records cursor and camera tile positions, then updates
 * falling tile drops. draw picks a facing and walking frame and shows the health bar. Health,
 * death, size, inventory, break progress and the position fields are static, so every instance
 * shares them and static code such as debugInformation can read them. The local player needs
 * initCamera before its first update, because update reads the camera position.
 */
package com.solnodex.mob;

import com.solnodex.entity.Camera;
import com.solnodex.helpers.Artist;
import com.solnodex.helpers.AudioHelper;
import com.solnodex.helpers.Checker;
import com.solnodex.helpers.Clock;
import com.solnodex.helpers.InputHandler;
import com.solnodex.inventory.Inventory;
import com.solnodex.sky.Sky;
import com.solnodex.statemanager.Game;
import com.solnodex.tile.Tile;
import com.solnodex.tile.TileGrid;
import com.solnodex.tile.TileType;
import com.solnodex.tool.ToolType;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.newdawn.slick.openal.Audio;
import org.newdawn.slick.opengl.Texture;

/**
 * This class handles the Player.
 */
public class Player extends Mob {
	/**
	 * Health, death state, size and inventory are static, so every Player instance, PlayerMP
	 * included, shares them. Constructing the local (controller) Player resets health to 100 and
	 * replaces the inventory; a remote one leaves them.
	 */
	private static float health, startHealth;
	/**
	 * Set once health drops below 0. From then on update skips movement and input, draw lays the
	 * sprite on its side, and debugInformation fades in the death screen.
	 */
	private static boolean dead; //TODO: Make MP
	
	/**
	 * Static, and each constructor sets them to 64 by 128 pixels; draw and the health bar use them
	 * as the sprite size.
	 */
	private static int width, height;
	
	public Texture texture,
	healthBackground, healthForeground, healthBorder,
	playerRight, playerRight2, playerRight3,
	playerLeft, playerLeft2, playerLeft3;
	
	/**
	 * Recomputed each update from whether there was horizontal input; draw uses it to switch
	 * between the standing and stepping frames.
	 */
	private boolean walking = false;
	
	/**
	 * Static, so each Player's update writes the same flag; the jump key only works while it is
	 * true.
	 */
	public static boolean onGround;
	/**
	 * Grows by delta * 5.8 per update and wraps to 0 past 7500; draw alternates step frames on
	 * anim % 20, changing every 10 units.
	 */
	private float anim = 0;
	
	/**
	 * xa and ya are reset to 0 at the start of each update and handed to move, so they hold this
	 * frame's displacement.
	 */
	private float xa = 0; //x acceleration
	private float ya = 0; //y acceleration
	/**
	 * Horizontal displacement per unit of Clock.delta: a delta of 0.5 gives xa = 17.4.
	 */
	public float speed = 34.800003f; //speed
	/**
	 * Positive means moving toward smaller y. A jump sets it to 10; with a delta of 0.1 the next
	 * frame gives 10 - 0.2088 = 9.7912 and ya = -0.1 * 9.7912 * 6.4 ≈ -6.27.
	 */
	private float upwardsVelocity = 0; //jumping
	private float gravity = 2.088f; //falling
	
	/**
	 * Set by the jump key and consumed later in the same update.
	 */
	private boolean isJumping = false; //If on ground and jump, this will be set to true
	/**
	 * Right button state from the previous update, so a tile is placed once per press rather than
	 * every frame.
	 */
	private boolean rightMouseButtonDown = false;
	
	/**
	 * Static progress toward breaking the tile under the cursor; it is compared with the tile
	 * type's strength.
	 */
	private static float breakTimer = 0;
	
	/**
	 * Set through initCamera; update reads it for the local player only.
	 */
	private Camera camera;
	
	/**
	 * Each local Player construction replaces it with a fresh Inventory.
	 */
	public static Inventory inventory;
	private Game game;
	
	/**
	 * xPlayerPos/yPlayerPos are the camera position in 64-pixel tiles, playerX/playerY copy the
	 * pixel position, and blockX/blockY hold the tile under the mouse. Only the local player
	 * writes these.
	 */
	public static float xPlayerPos = 0, yPlayerPos = 0;
	public static float playerX = 0, playerY = 0;
	public static float blockX = 0, blockY = 0;
	
	/**
	 * Tiles dropped by this player. update advances them and removes finished ones, and draw
	 * renders them.
	 */
	public ArrayList<TileDrop> dropList = new ArrayList<TileDrop>();
	
	/**
	 * True for the locally played character. Only that player reads the keyboard and mouse, resets
	 * the shared health and creates the inventory.
	 */
	public boolean controller;
	public String username;
	
	/**
	 * Constructor for player.
	 * 
	 * @param startTile Player will be placed on this starting tile.
	 * @param grid A TileGrid object.
	 * @param game Player is initiated in game state.
	 */
	public Player(Tile startTile, TileGrid grid, Game game, boolean controller, String username) {
		init(grid);
		this.game = game;
		this.controller = controller;
		x = startTile.getX();
		y = startTile.getY();
		width = 64;
		height = 128;
		// A remote player built later leaves the shared health untouched.
		if(controller) {
			health = 100;
			startHealth = health;
		}
		
		initTextures();
		this.username = username;
	}
	
	/**
	 * Loads the facing frames and health bar textures and starts facing right. For the local
	 * player it also creates a new shared inventory.
	 */
	public void initTextures() {
		playerRight = Artist.quickLoad("player/player_right/player_right");
		playerRight2 = Artist.quickLoad("player/player_right/player_right2");
		playerRight3 = Artist.quickLoad("player/player_right/player_right3");
		
		playerLeft = Artist.quickLoad("player/player_left/player_left");
		playerLeft2 = Artist.quickLoad("player/player_left/player_left2");
		playerLeft3 = Artist.quickLoad("player/player_left/player_left3");
		
		healthBackground = Artist.quickLoad("ui/healthBackground");
		healthForeground = Artist.quickLoad("ui/healthForeground");
		healthBorder = Artist.quickLoad("ui/healthBorder");
		
		texture = playerRight;
		
		if(controller)
			inventory = new Inventory();
	}
	
	/**
	 * Teleports the player to a new location.
	 * 
	 * @param x X coordinate to teleport to.
	 * @param y Y coordinate to teleport to.
	 */
	public void teleport(int x, int y) {
		this.x = x;
		this.y = y;
	}
	
	/**
	 * Initializes the Camera into the Player object.
	 * 
	 * @param camera A Camera object.
	 */
	public void initCamera(Camera camera) {
		this.camera = camera;
	}
	
	@Override
	public void update() {
		// Movement and mouse handling stop while dead, paused or with the inventory open. The
		// health clamp, hotkeys and drop updates below run anyway.
		if(!dead && !Artist.paused && !Inventory.isOpen) {
			xa = 0;
			ya = 0;
			
			if(anim < 7500)
				anim += Clock.delta() * 5.8f;
			else
				anim = 0;
			
			if(controller) {
				// Right wins when both directions are held.
				if(Keyboard.isKeyDown(Keyboard.KEY_D) || Keyboard.isKeyDown(Keyboard.KEY_RIGHT))
					xa += Clock.delta() * speed;
				else if(Keyboard.isKeyDown(Keyboard.KEY_A) || Keyboard.isKeyDown(Keyboard.KEY_LEFT))
					xa -= Clock.delta() * speed;
				
			}
			
			upwardsVelocity -= Clock.delta() * gravity;
			ya -= Clock.delta() * (upwardsVelocity * 6.4f);
			
			// In the first case the body is blocked moving toward larger y, so it has landed and
			// the velocity resets. A small free step toward larger y (under 1) leaves onGround as
			// it was.
			if(collision(0, ya) && ya > 0) {
				upwardsVelocity = 0;
				onGround = true;
			} else if(!collision(0, ya) && ya < 0) {
				onGround = false;
			} else if(collision(0, ya) && ya < 0) {
				// Blocked moving toward smaller y: the velocity is pushed down by 1 and the update
				// ends before any move, parallax or mouse handling.
				upwardsVelocity -= 1;
				onGround = true;
				return;
			} else if(!collision(0, ya) && Math.floor(ya) > 0) {
				onGround = false;
			}
			
			if(controller) {
				if((Keyboard.isKeyDown(Keyboard.KEY_W) || Keyboard.isKeyDown(Keyboard.KEY_UP) || Keyboard.isKeyDown(Keyboard.KEY_SPACE)) ) {
					if(onGround) {
						// A jump starts from a vertical displacement of no less than 0.
						if(ya < 0)
							ya = 0;
						isJumping = true;
						onGround = false;
					}
				}
			}

			// On the jump frame the velocity is set to 10 and the update ends, so the rise starts
			// on the next update.
			if(isJumping) {
				upwardsVelocity = 10;
				isJumping = false;
				return;
			}
			
			// Left of x 512 the backgrounds stay still. Past it they scroll against unblocked
			// walking, the hills at 5 and the mountains at 2.
			if(x < 512) {
				Sky.SCROLL_SPEED_GRASSHILL = 0;
				Sky.SCROLL_SPEED_GRASSMOUNTAIN = 0;
			} else {
				if(xa > 0 && !collision(xa, 0)) {
					Sky.SCROLL_SPEED_GRASSHILL = -5;
					Sky.SCROLL_SPEED_GRASSMOUNTAIN = -2;
				} else if(xa < 0 && !collision(xa, 0)) {
					Sky.SCROLL_SPEED_GRASSHILL = 5;
					Sky.SCROLL_SPEED_GRASSMOUNTAIN = 2;
				} else {
					Sky.SCROLL_SPEED_GRASSHILL = 0;
					Sky.SCROLL_SPEED_GRASSMOUNTAIN = 0;
				}
			}
			
			// Skips move when there is nothing to apply.
			if(xa != 0 || ya != 0)
				move(xa, ya);
			
			if(xa != 0)
				walking = true;
			else
				walking = false;
			
			// Only the local player reads the mouse and has a camera.
			if(controller) {
				if(Mouse.isButtonDown(0)) {
					destroyTile();
				}
			
				if(Mouse.isButtonDown(1) && rightMouseButtonDown == false)
					setTile();
			
				rightMouseButtonDown = Mouse.isButtonDown(1);
			
				// Drains the mouse event queue; releasing any button resets breakTimer, so the
				// break progress starts over.
				while(Mouse.next()) {
					if(Mouse.getEventButton() > -1) {
						if(!Mouse.getEventButtonState())
							breakTimer = 0;
					}
				}
			
				xPlayerPos = Math.round(camera.getPosition().x / 64);
				yPlayerPos = Math.round(camera.getPosition().y / 64);
			
				playerX = x;
				playerY = y;
			
				// Mouse y counts up from the bottom, so it is flipped against the screen height.
				// With the camera at (640, 0) and the mouse at x 100 on a 720-high screen at y
				// 700, blockX = 740 / 64 = 11 and blockY = 20 / 64 = 0.
				blockX = (int) (camera.getPosition().x + Mouse.getX()) / 64;
				blockY = (int) (camera.getPosition().y + (Artist.getHeight() - Mouse.getY())) / 64;
			}
		}
		
		if(health > startHealth)
			health = startHealth;
		
		// Health of exactly 0 is still alive; only a value below 0 floors it to 0 and marks death.
		if(health < 0) {
			health = 0;
			dead = true;
		}
		
		if(!dead && !Artist.paused) {
			InputHandler.scrollHandle();
			InputHandler.keyHandle(game);
		}

		for(int i = 0; i < dropList.size(); i++)
			dropList.get(i).update();
		
		// i-- keeps the index on the element that slid into the removed slot.
		for(int i = 0; i < dropList.size(); i++) {
			if(dropList.get(i).isRemoved())
				dropList.remove(i--);
		}
	}
	
	private Audio explosionSound = AudioHelper.quickLoad("explode");
	
	/**
	 * Runs every update while the left button is held. When Checker.inRange accepts the cursor
	 * tile within 5 of the player, breakTimer grows by delta * 5.8 on tiles of nonzero strength
	 * and a crack overlay is drawn. Reaching strength breaks the tile; any exception only prints a
	 * message.
	 */
	private void destroyTile() {
		try {
			// Aiming at air or out of range restarts the progress.
			if(grid.getTile((int) blockX, (int) blockY).getType() == TileType.AIR || !Checker.inRange((int) blockX, (int) blockY, (int) x / 64, (int) y / 64, 5))
				breakTimer = 0;
			
			if(Checker.inRange((int) blockX, (int) blockY, (int) x / 64, (int) y / 64, 5)) {
				// Overlay stages scale with strength. For strength 90, strength / 9 is 10: a timer
				// of 3 draws break1, 15 draws break2 (10 to 20), 25 draws break3 and 75 draws
				// break8 (70 to 90).
				if(grid.getTile((int) blockX, (int) blockY).getType().strength > 1) {
					if(breakTimer <= 5)
						Artist.drawQuad(Artist.quickLoad("tiles/break/break1"), blockX * 64, blockY * 64, 64, 64);
					else if(breakTimer >= grid.getTile((int) blockX, (int) blockY).getType().strength / 9 && breakTimer <= grid.getTile((int) blockX, (int) blockY).getType().strength / 9 * 2)
						Artist.drawQuad(Artist.quickLoad("tiles/break/break2"), blockX * 64, blockY * 64, 64, 64);
					else if(breakTimer >= grid.getTile((int) blockX, (int) blockY).getType().strength / 9 && breakTimer <= grid.getTile((int) blockX, (int) blockY).getType().strength / 9 * 3)
						Artist.drawQuad(Artist.quickLoad("tiles/break/break3"), blockX * 64, blockY * 64, 64, 64);
					else if(breakTimer >= grid.getTile((int) blockX, (int) blockY).getType().strength / 9 && breakTimer <= grid.getTile((int) blockX, (int) blockY).getType().strength / 9 * 4)
						Artist.drawQuad(Artist.quickLoad("tiles/break/break4"), blockX * 64, blockY * 64, 64, 64);
					else if(breakTimer >= grid.getTile((int) blockX, (int) blockY).getType().strength / 9 && breakTimer <= grid.getTile((int) blockX, (int) blockY).getType().strength / 9 * 5)
						Artist.drawQuad(Artist.quickLoad("tiles/break/break5"), blockX * 64, blockY * 64, 64, 64);
					else if(breakTimer >= grid.getTile((int) blockX, (int) blockY).getType().strength / 9 && breakTimer <= grid.getTile((int) blockX, (int) blockY).getType().strength / 9 * 6)
						Artist.drawQuad(Artist.quickLoad("tiles/break/break6"), blockX * 64, blockY * 64, 64, 64);
					else if(breakTimer >= grid.getTile((int) blockX, (int) blockY).getType().strength / 9 && breakTimer <= grid.getTile((int) blockX, (int) blockY).getType().strength / 9 * 7)
						Artist.drawQuad(Artist.quickLoad("tiles/break/break7"), blockX * 64, blockY * 64, 64, 64);
					else if(breakTimer >= grid.getTile((int) blockX, (int) blockY).getType().strength / 9 * 7 && breakTimer <= grid.getTile((int) blockX, (int) blockY).getType().strength)
						Artist.drawQuad(Artist.quickLoad("tiles/break/break8"), blockX * 64, blockY * 64, 64, 64);
					else if(breakTimer >= grid.getTile((int) blockX, (int) blockY).getType().strength && breakTimer <= grid.getTile((int) blockX, (int) blockY).getType().strength)
						Artist.drawQuad(Artist.quickLoad("tiles/break/break9"), blockX * 64, blockY * 64, 64, 64);
				}
				
				// TNT is checked first, so a broken TNT tile explodes instead of dropping.
				if(breakTimer >= grid.getTile((int) blockX, (int) blockY).getType().strength && grid.getTile((int) blockX, (int) blockY).getType() == TileType.TNT) {
					explosionSound.playAsSoundEffect(1.0f, 1.0f, false);
					explodeTNT((int) blockX, (int) blockY);
				}
				else if(breakTimer >= grid.getTile((int) blockX, (int) blockY).getType().strength && grid.getTile((int) blockX, (int) blockY).getType().strength != 0) {
					// Grass variants drop dirt, a cactus top drops cactus, leaves drop nothing and
					// any other type drops itself.
					if(grid.getTile((int) blockX, (int) blockY).getType() == TileType.GRASS ||
							grid.getTile((int) blockX, (int) blockY).getType() == TileType.GRASS_TOPLEFT ||
							grid.getTile((int) blockX, (int) blockY).getType() == TileType.GRASS_TOP ||
							grid.getTile((int) blockX, (int) blockY).getType() == TileType.GRASS_TOPRIGHT ||
							grid.getTile((int) blockX, (int) blockY).getType() == TileType.GRASS_TOPALL ||
							grid.getTile((int) blockX, (int) blockY).getType() == TileType.GRASS_SIDES ||
							grid.getTile((int) blockX, (int) blockY).getType() == TileType.GRASS_RIGHT ||
							grid.getTile((int) blockX, (int) blockY).getType() == TileType.GRASS_RIGHTALL ||
							grid.getTile((int) blockX, (int) blockY).getType() == TileType.GRASS_LEFT ||
							grid.getTile((int) blockX, (int) blockY).getType() == TileType.GRASS_LEFTALL)
						dropList.add(new TileDrop((int) blockX, (int) blockY, TileType.DIRT, grid, this));
					else if(grid.getTile((int) blockX, (int) blockY).getType() == TileType.CACTUS_TOP)
						dropList.add(new TileDrop((int) blockX, (int) blockY, TileType.CACTUS, grid, this));
					else if(grid.getTile((int) blockX, (int) blockY).getType() != TileType.LEAVES)
						dropList.add(new TileDrop((int) blockX, (int) blockY, grid.getTile((int) blockX, (int) blockY).getType(), grid, this));
					
					// The sound is read from the tile's type, so it must play before the tile
					// becomes air.
					grid.getTile((int) blockX, (int) blockY).getType().placeSound.playAsSoundEffect(1.0f, 1.0f, false);
					grid.setTile((int) blockX, (int) blockY, TileType.AIR);
					breakTimer = 0;
				} else if(grid.getTile((int) blockX, (int) blockY).getType().strength != 0)
					breakTimer += Clock.delta() * 5.8f;
			}
		} catch(Exception e) {
			System.err.println("Cannot destroy block!");
		}
	}
	
	/**
	 * Places the selected bar tile at the cursor, one stack item per placement. The target must be
	 * within 5, buildable, not given air, and touch a non-air tile on one of its four sides.
	 */
	private void setTile() {
		TileType selectedType = Inventory.invBar[Inventory.selected].tile_type;
		
		try {
			if(Checker.inRange((int) blockX, (int) blockY, (int) x / 64, (int) y / 64, 5)) {
				if(grid.getTile((int) blockX, (int) blockY).getType().buildable && selectedType != TileType.AIR && (grid.getTile((int) blockX, (int) blockY + 1).getType() != TileType.AIR || grid.getTile((int) blockX, (int) blockY - 1).getType() != TileType.AIR || grid.getTile((int) blockX + 1, (int) blockY).getType() != TileType.AIR || grid.getTile((int) blockX - 1, (int) blockY).getType() != TileType.AIR)) {
					Inventory.invBar[Inventory.selected].stack--;
					grid.setTile((int) blockX, (int) blockY, selectedType);
					selectedType.placeSound.playAsSoundEffect(1.0f, 1.0f, false);
				}
			}
		} catch(Exception e) {
			System.err.println("Cannot place block!");
		}
	}
	
	public void giveBlockToInv(TileType type) {
		addItemBar(type, 1);
	}
	
	/**
	 * Walks slot indices up to the bag length but fills the bar. Each slot is checked in order: a
	 * slot with the same tile and room for the stack, or an empty slot with no tool, takes it.
	 * With a bar of [AIR, DIRT 5], adding dirt fills slot 0. An index past the bar's end throws
	 * and hands the item to the bag.
	 */
	private void addItemBar(TileType tile, int stack) {
		for(int i = 0; i < Inventory.invBag.length; i++) {
			try {
				if(Inventory.invBar[i].tile_type == tile && tile != TileType.AIR && Inventory.invBar[i].tool_type == ToolType.NONE && Inventory.invBar[i].stack + stack <= Inventory.maxStackSize) {
					Inventory.invBar[i].tile_type = tile;
					Inventory.invBar[i].stack += stack;
					break;
				} else if(Inventory.invBar[i].tile_type == TileType.AIR && Inventory.invBar[i].tool_type == ToolType.NONE) {
					Inventory.invBar[i].tile_type = tile;
					Inventory.invBar[i].stack += stack;
					break;
				}
			} catch(ArrayIndexOutOfBoundsException e) {
				addItemBag(tile, stack);
				break;
			}
		}
	}
	
	/**
	 * Same slot rule applied to the bag; if no slot qualifies the item is not stored.
	 */
	private void addItemBag(TileType tile, int stack) {
		for(int i = 0; i < Inventory.invBag.length; i++) {
			if(Inventory.invBag[i].tile_type == tile && tile != TileType.AIR && Inventory.invBag[i].stack + stack <= Inventory.maxStackSize && Inventory.invBag[i].tool_type == ToolType.NONE) {
				Inventory.invBag[i].tile_type = tile;
				Inventory.invBag[i].stack += stack;
				break;
			} else if(Inventory.invBag[i].tile_type == TileType.AIR && Inventory.invBag[i].tool_type == ToolType.NONE) {
				Inventory.invBag[i].tile_type = tile;
				Inventory.invBag[i].stack += stack;
				break;
			}
		}
	}
	
	/**
	 * Clears the centre tile, then each of the eight neighbours with nonzero strength. A
	 * neighbouring TNT recurses instead, chaining the blast. The centre becomes air first, so a
	 * chained blast no longer finds it as TNT. An exception from any lookup silently skips the
	 * remaining neighbours.
	 */
	public void explodeTNT(int x, int y) {
		try {
			grid.setTile(x, y, TileType.AIR);
			if(grid.getTile(x + 1, y).getType().strength != 0) {
				if(grid.getTile(x + 1, y).getType() != TileType.TNT)
					grid.setTile(x + 1, y, TileType.AIR);
				else
					explodeTNT(x + 1, y);
			}
			
			if(grid.getTile(x - 1, y).getType().strength != 0) {
				if(grid.getTile(x - 1, y).getType() != TileType.TNT)
					grid.setTile(x - 1, y, TileType.AIR);
				else
					explodeTNT(x - 1, y);
			}
			
			if(grid.getTile(x, y + 1).getType().strength != 0) {
				if(grid.getTile(x, y + 1).getType() != TileType.TNT)
					grid.setTile(x, y + 1, TileType.AIR);
				else
					explodeTNT(x, y + 1);
			}
			
			if(grid.getTile(x, y - 1).getType().strength != 0) {
				if(grid.getTile(x, y - 1).getType() != TileType.TNT)
					grid.setTile(x, y - 1, TileType.AIR);
				else
					explodeTNT(x, y - 1);
			}
			
			if(grid.getTile(x + 1, y + 1).getType().strength != 0) {
				if(grid.getTile(x + 1, y + 1).getType() != TileType.TNT)
					grid.setTile(x + 1, y + 1, TileType.AIR);
				else
					explodeTNT(x + 1, y + 1);
			}
			
			if(grid.getTile(x - 1, y + 1).getType().strength != 0) {
				if(grid.getTile(x - 1, y + 1).getType() != TileType.TNT)
					grid.setTile(x - 1, y + 1, TileType.AIR);
				else
					explodeTNT(x - 1, y + 1);
			}
			
			if(grid.getTile(x + 1, y - 1).getType().strength != 0) {
				if(grid.getTile(x + 1, y - 1).getType() != TileType.TNT)
					grid.setTile(x + 1, y - 1, TileType.AIR);
				else
					explodeTNT(x + 1, y - 1);
			}
			
			if(grid.getTile(x - 1, y - 1).getType().strength != 0) {
				if(grid.getTile(x - 1, y - 1).getType() != TileType.TNT)
					grid.setTile(x - 1, y - 1, TileType.AIR);
				else
					explodeTNT(x - 1, y - 1);
			}
		} catch(Exception e) { }
	}
	
	/**
	 * Drops one item from bar slot 0 onto the cursor tile. The tile must be within 3 and be air or
	 * non-solid, and the slot must hold a tile or tool.
	 */
	public void throwItem() {
		if(Checker.inRange((int) blockX, (int) blockY, (int) x / 64, (int) y / 64, 3)) {
			if(grid.getTile((int) blockX, (int) blockY).getType() == TileType.AIR || !grid.getTile((int) blockX, (int) blockY).getType().solid) {
				if(Inventory.invBar[0].tile_type != TileType.AIR || Inventory.invBar[0].tool_type != ToolType.NONE) {
					Inventory.invBar[0].stack--;
					dropList.add(new TileDrop((int) blockX, (int) blockY, Inventory.invBar[0].tile_type, grid, this));
				}
			}
		}
	}
	
	/**
	 * Opacity of the death overlay; static because debugInformation is static.
	 */
	private static float deathAlpha = 0;
	/**
	 * While alive and not paused, draws the tile coordinates and FPS at the top right. After
	 * death, each call raises the overlay by 0.03 until it is capped at 0.85, about 29 calls from
	 * 0. Only then is the message shown.
	 */
	public static void debugInformation() {
		if(!dead && !Artist.paused) {
			DecimalFormat df = new DecimalFormat("#.#");
			Artist.fontRenderer.drawString(Artist.getWidth() - 170, 5, "X: " + df.format(xPlayerPos) + ", Y: " + df.format(yPlayerPos));
			Artist.fontRenderer.drawString(Artist.getWidth() - 170, 30, "FPS: " + Clock.getFPS());
		}
		
		if(dead) {
			if(deathAlpha != 0.85f)
				deathAlpha += 0.03f;
			if(deathAlpha > 0.85f)
				deathAlpha = 0.85f;
			Artist.drawQuad(0, 0, 0, deathAlpha, 0, 0, Artist.getWidth(), Artist.getHeight());
			if(deathAlpha == 0.85f) {
				// Centres the text at about 8 pixels per character: 13 characters shift it 52
				// pixels left of the middle.
				Artist.fontRenderer.drawString(Artist.getWidth() / 2 - "You are dead!".length() * 4, 225, "You are dead!");
			}
		}
	}
	
	//HEALTH
	private int timerShowHealth = 0, timeShowHealth = 150;
	/**
	 * At full health the bar stays visible for timeShowHealth + 1 draws after health was last not
	 * 100. hasShownHealth stops the counter once it reaches 151.
	 */
	private boolean hasShownHealth = false;
	
	@Override
	public void draw() {
		for(int i = 0; i < dropList.size(); i++) {
			dropList.get(i).draw();
		}
		
		// dir 3 uses the right frames and 2 the left. Any other value keeps the last texture.
		if(dir == 3) {
			texture = playerRight;
			
			if(walking) {
				if(anim % 20 > 10)
					texture = playerRight2;
				else
					texture = playerRight3;
			}
		} else if(dir == 2) {
			texture = playerLeft;
			
			if(walking) {
				if(anim % 20 > 10)
					texture = playerLeft2;
				else
					texture = playerLeft3;
			}
		}
		
		// A dead body is rotated 90 or 270 degrees by facing and drawn 16 below y; a living one is
		// drawn 64 above y.
		if(dead && dir == 2)
			Artist.drawQuad(texture, x, y + 16, width, height, 90);
		else if(dead && dir == 3)
			Artist.drawQuad(texture, x, y + 16, width, height, 270);
		else
			Artist.drawQuad(texture, x, y - 64, width, height);
		
		// Any health other than 100 shows the bar every draw and restarts the countdown.
		if(health != 100) {
			hasShownHealth = false;
			timerShowHealth = 0;
			renderHealthBar();
		}
		else if(timerShowHealth <= timeShowHealth)
			renderHealthBar();
		
		// The countdown pauses while the inventory is open or the game is paused.
		if(!hasShownHealth && !Inventory.isOpen && !Artist.paused)
			timerShowHealth++;
		
		if(timerShowHealth >= 151)
			hasShownHealth = true;
	}
	
	/**
	 * Renders the health bar on top of the player.
	 */
	private void renderHealthBar() {
		if(!dead) {
			// The foreground width scales with the remaining fraction: 25 of 100 health gives 16
			// of 64 pixels.
			float healthPercentage = health / startHealth;
			
			Artist.drawQuad(healthBackground, x, y - 18, width, 8);
			Artist.drawQuad(healthForeground, x, y - 18, 64 * healthPercentage, 8);
			Artist.drawQuad(healthBorder, x, y - 18, width, 8);
		}
	}
	
	/**
	 * Lowers the health that every Player shares. Below 0 the player dies.
	 * 
	 * @param amount Health to take away.
	 */
	public void damage(float amount) {
		// No bounds here; the next update decides death when health falls below 0.
		health -= amount;
	}
	
	public String getUsername() {
		return username;
	}
	
	public static boolean isDead() {
		return dead;
	}
}
