package com.solnodex.sky;

import com.solnodex.helpers.Artist;
import com.solnodex.helpers.Clock;
import com.solnodex.inventory.Inventory;
import com.solnodex.tile.TileType;

import org.newdawn.slick.opengl.Texture;

/**
 * The sky behind the world, with a hill layer and a mountain layer that slide by their scroll
 * speeds (pixels a second, set by the player), and the time of day, which turns on a timer.
 */
public class Sky {
	
	/**
	 * These are the values time takes; it starts at day, and tests set it directly.
	 */
	public static int day = 0, night = 1;
	public static int time = day;
	
	/**
	 * Walking right sets the hill speed to -5, sliding the hills left.
	 */
	public static int SCROLL_SPEED_GRASSHILL = 0, SCROLL_SPEED_GRASSMOUNTAIN = 0;
	
	//seconds that a day, or a night, lasts.
	private static final float LENGTH = 60;
	
	private Texture grassHill = Artist.quickLoad("sky/grasshill");
	private Texture grassMountain = Artist.quickLoad("sky/grassmountain");
	
	private float timer = 0, hillX = 0, mountainX = 0;
	
	public void update(){
		if(Artist.paused || Inventory.isOpen) return;
		
		hillX += SCROLL_SPEED_GRASSHILL * Clock.delta();
		mountainX += SCROLL_SPEED_GRASSMOUNTAIN * Clock.delta();
		
		timer += Clock.delta();
		// Paused play and an open inventory stop the timer, so only played seconds count.
		if(timer >= LENGTH){
			timer = 0;
			time = time == night ? day : night;
		}
	}
	
	//in window space, before the world; at night the world's air darkens it.
	public void draw(){
		Artist.drawQuad(TileType.AIR.r, TileType.AIR.g, TileType.AIR.b, 1, 0, 0, Artist.getWidth(), Artist.getHeight());
		drawLayer(grassMountain, mountainX, 640, 448, 256);
		drawLayer(grassHill, hillX, 384, 256, 128);
	}
	
	//the layer's texture every spacing pixels from offset, standing where the ground meets the player.
	private void drawLayer(Texture texture, float offset, int spacing, int width, int height){
		// Starts one spacing left of the wrapped offset so the left edge stays covered: offset 100
		// and spacing 384 start at -284. A negative offset starts further left.
		for(float x = offset % spacing - spacing; x < Artist.getWidth(); x += spacing){
			// The bottom stands at half the window plus 64: 288 + 64 = 352.
			Artist.drawQuad(texture, x, Artist.getHeight() / 2 + 64 - height, width, height);
		}
	}
}
