package com.solnodex;

import static org.lwjgl.opengl.GL11.*;

import com.solnodex.entity.Camera;
import com.solnodex.helpers.Artist;
import com.solnodex.helpers.Clock;
import com.solnodex.inventory.Inventory;
import com.solnodex.mob.Player;
import com.solnodex.sky.Sky;
import com.solnodex.statemanager.Game;
import com.solnodex.tile.TileGrid;
import com.solnodex.tile.TileType;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

import org.junit.Before;
import org.lwjgl.BufferUtils;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.util.vector.Vector2f;

/**
 * Plays a new game in the test's window as the frame loop does, each frame 0.05 seconds long, with
 * the player standing on a flat floor of stone at tile (tx, ty). Keys and mouse buttons are held
 * by writing LWJGL's input state, as the window's next update would.
 */
public abstract class Play {
	
	protected Game game;
	protected Player player;
	protected TileGrid grid;
	protected int tx, ty;
	
	@Before
	public void start() throws Exception {
		// the window outlives each test, so a session is begun only once, by the first test to
		// run.
		if(!Display.isCreated()) Artist.beginSession();
		seconds(0.05f);
		Artist.paused = false;
		Inventory.isOpen = false;
		Sky.time = Sky.day;
		// dead is static, so a death in an earlier test would carry over into this one.
		field(Player.class, "dead").setBoolean(null, false);
		
		game = new Game("tester");
		player = game.getPlayer();
		grid = player.getGrid();
		// (int) binds before /, so pixels become tiles of 64: x 200.7 gives 200, then tile 3.
		tx = (int) player.x / 64;
		ty = (int) player.y / 64;
		for(int x = tx - 6; x <= tx + 6; x ++){
			// rows below ty are stone and the player's row with five above is air, 13 tiles wide.
			for(int y = ty - 5; y <= ty + 3; y ++) grid.setTile(x, y, y > ty ? TileType.STONE : TileType.AIR);
		}
		//the first frame draws where the last game's player was, the next loads the textures in view.
		frames(3);
	}
	
	//the length of every frame from now on.
	protected void seconds(float delta) throws Exception {
		field(Clock.class, "delta").setFloat(null, delta);
	}
	
	protected void frames(int count){
		for(int i = 0; i < count; i ++) game.update();
	}
	
	protected void key(int key, boolean down) throws Exception {
		((ByteBuffer) field(Keyboard.class, "keyDownBuffer").get(null)).put(key, (byte) (down ? 1 : 0));
	}
	
	protected void button(int button, boolean down) throws Exception {
		((ByteBuffer) field(Mouse.class, "buttons").get(null)).put(button, (byte) (down ? 1 : 0));
	}
	
	//a frame with a key, or a mouse button, down and one with it up.
	protected void press(int key, boolean mouse) throws Exception {
		if(mouse) button(key, true);
		else key(key, true);
		frames(1);
		if(mouse) button(key, false);
		else key(key, false);
		frames(1);
	}
	
	//holds a key for some frames.
	protected void hold(int key, int count) throws Exception {
		key(key, true);
		frames(count);
		key(key, false);
	}
	
	protected void click(int button, int tileX, int tileY) throws Exception {
		aim(tileX, tileY);
		press(button, true);
	}
	
	//points the mouse at the middle of a tile, through the player's camera, for a frame: the
	//player takes his target at the end of a frame.
	protected void aim(int tileX, int tileY) throws Exception {
		Vector2f camera = ((Camera) field(Player.class, "camera").get(player)).getPosition();
		field(Mouse.class, "x").setInt(null, (int) (tileX * 64 + 32 - camera.x));
		// LWJGL counts mouse y up from the window's bottom, so the offset is taken from the
		// height.
		field(Mouse.class, "y").setInt(null, (int) (Artist.getHeight() - (tileY * 64 + 32 - camera.y)));
		frames(1);
	}
	
	//the colour drawn at a window pixel this frame, as 0xRRGGBB.
	protected static int pixel(int x, int y){
		ByteBuffer rgb = BufferUtils.createByteBuffer(3);
		// GL rows also count from the bottom, so window row y becomes height - 1 - y.
		glReadPixels(x, Artist.getHeight() - 1 - y, 1, 1, GL_RGB, GL_UNSIGNED_BYTE, rgb);
		// bytes are signed in Java; & 255 turns -1 into 255.
		return (rgb.get(0) & 255) << 16 | (rgb.get(1) & 255) << 8 | rgb.get(2) & 255;
	}
	
	//whether white text is drawn on a window row between x0 and x1.
	protected static boolean text(int x0, int x1, int y){
		for(int x = x0; x < x1; x ++) if(pixel(x, y) == 0xffffff) return true;
		return false;
	}
	
	protected static Field field(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
