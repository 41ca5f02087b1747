/*
 * Opens the window and draws for every other class. beginSession must run first: it creates the
 * display, the flipped orthographic projection, alpha blending and the font. quickLoad then caches
 * textures by name. The drawQuad overloads draw a textured rectangle, turned or not, or a plain
 * coloured one, and checkCollision tests two rectangles.
 */
package com.solnodex.helpers;

import static org.lwjgl.opengl.GL11.*;

import java.awt.Font;
import java.io.IOException;
import java.util.HashMap;

import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.newdawn.slick.TrueTypeFont;
import org.newdawn.slick.opengl.Texture;
import org.newdawn.slick.opengl.TextureImpl;
import org.newdawn.slick.opengl.TextureLoader;
import org.newdawn.slick.util.ResourceLoader;

/**
 * The window and drawing. Positions are in pixels, with (0, 0) at the top-left.
 */
public class Artist {
	
	/**
	 * 1024 by 576 is 16 by 9 tiles of 64 pixels.
	 */
	private static final int WIDTH = 1024, HEIGHT = 576;
	
	/**
	 * Game flips it on Escape, and the updates that check it stand still while it is true.
	 */
	public static boolean paused = false;
	public static TrueTypeFont fontRenderer;
	
	//one texture for each name, however often it is loaded.
	private static HashMap<String, Texture> textures = new HashMap<String, Texture>();
	
	public static void beginSession(){
		try{
			Display.setTitle("Solnodex");
			Display.setDisplayMode(new DisplayMode(WIDTH, HEIGHT));
			Display.create();
		}catch(LWJGLException e){
			throw new RuntimeException(e);
		}
		
		glMatrixMode(GL_PROJECTION);
		glLoadIdentity();
		// With the top at 0 and the bottom at HEIGHT, y grows downward and one unit is one pixel.
		glOrtho(0, WIDTH, HEIGHT, 0, 1, -1);
		glMatrixMode(GL_MODELVIEW);
		// Blending lets the alpha given to glColor4f show, as in the half-transparent inventory
		// slots.
		glEnable(GL_BLEND);
		glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		
		fontRenderer = new TrueTypeFont(new Font("SansSerif", Font.BOLD, 18), true);
	}
	
	public static int getWidth(){
		return WIDTH;
	}
	
	public static int getHeight(){
		return HEIGHT;
	}
	
	//loads textures/<name>.png.
	public static Texture quickLoad(String name){
		// A failed load throws before put, so nothing is cached and the next call tries again.
		if(!textures.containsKey(name)){
			try{
				textures.put(name, TextureLoader.getTexture("PNG", ResourceLoader.getResourceAsStream("textures/" + name + ".png")));
			}catch(IOException e){
				throw new RuntimeException(e);
			}
		}
		return textures.get(name);
	}
	
	public static void drawQuad(Texture texture, float x, float y, float width, float height){
		drawQuad(texture, x, y, width, height, 0);
	}
	
	//turned by angle degrees about its centre.
	public static void drawQuad(Texture texture, float x, float y, float width, float height, float angle){
		texture.bind();
		glColor4f(1, 1, 1, 1);
		// The push and pop keep this quad's rotation out of the camera translation that Game
		// pushes around the world.
		glPushMatrix();
		// Moving to the centre, turning and moving back turns the quad about its own centre: a 64
		// by 64 quad at (10, 20) turns about (42, 52).
		glTranslatef(x + width / 2, y + height / 2, 0);
		glRotatef(angle, 0, 0, 1);
		glTranslatef(- width / 2, - height / 2, 0);
		glBegin(GL_QUADS);
		glTexCoord2f(0, 0);
		glVertex2f(0, 0);
		// Slick gives getWidth and getHeight as the image's share of its texture, so only the
		// image is mapped.
		glTexCoord2f(texture.getWidth(), 0);
		glVertex2f(width, 0);
		glTexCoord2f(texture.getWidth(), texture.getHeight());
		glVertex2f(width, height);
		glTexCoord2f(0, texture.getHeight());
		glVertex2f(0, height);
		glEnd();
		glPopMatrix();
	}
	
	public static void drawQuad(float r, float g, float b, float a, float x, float y, float width, float height){
		// Unbinding keeps the last bound texture from tinting the plain colour.
		TextureImpl.bindNone();
		glColor4f(r, g, b, a);
		glBegin(GL_QUADS);
		glVertex2f(x, y);
		glVertex2f(x + width, y);
		glVertex2f(x + width, y + height);
		glVertex2f(x, y + height);
		glEnd();
	}
	
	//whether two rectangles overlap.
	public static boolean checkCollision(float x1, float y1, float width1, float height1, float x2, float y2, float width2, float height2){
		// The comparisons are strict. Rectangles that only share an edge, as x1 = 0, width1 = 64
		// and x2 = 64, do not collide.
		return x1 < x2 + width2 && x2 < x1 + width1 && y1 < y2 + height2 && y2 < y1 + height1;
	}
}
