/*
 * Renders one 64-pixel grid cell per draw call. Each call draws a flat colour or a texture, adds a
 * darkening overlay at night, and adds black border strips chosen from the four neighbouring cells
 * of the TileGrid. The caller passes the cell's grid indices xx, yy. Every type check reads
 * grid.getTile at those indices rather than this tile's own type field, so the borders follow what
 * the grid holds there. Textures load lazily: while the field is null, draw asks the grid cell to
 * load one, and setType clears it so the next draw reloads.
 */
package com.solnodex.tile;

import com.solnodex.helpers.Artist;
import com.solnodex.sky.Sky;

import org.newdawn.slick.opengl.Texture;

/**
 * A grid cell drawn at pixel (x, y) with a flat colour until a texture is loaded. Its colour and
 * buildable flag are copied from the type at construction, so setType later changes the type and
 * drops the texture, for draw to load the new type's, but not these fields.
 */
public class Tile {
	/**
	 * x and y place the fill, but the borders are placed from the grid indices times 64, so the
	 * two line up only when x = xx*64 and y = yy*64.
	 */
	private float x, y;
	private float r, g, b, a;
	private int width, height;
	private Texture texture;
	private TileType type;
	private boolean buildable;
	/**
	 * Pixel width of each border strip, and every border offset in draw is derived from it; with
	 * 2, the inner bottom strip of row yy starts at yy*64 + 62.
	 */
	private int borderThickness = 2;
	
	public Tile(float x, float y, int width, int height, TileType type) {
		this.x = x; this.y = y;
		this.width = width; this.height = height;
		this.type = type;
		this.r = type.r; this.g = type.g; this.b = type.b; this.a = type.a;
		this.buildable = type.buildable;
	}
	
	public void draw(TileGrid grid, int xx, int yy) {
		if (texture == null) {
			// The index check keeps grid.map from being read out of range. The texture is loaded
			// into the grid's cell while this frame still shows the flat colour, so a textured
			// tile appears from the next frame on. Types with a null texture name, such as AIR,
			// load nothing and stay flat every frame.
			if (xx >= 0 && xx < grid.tilesWide && yy >= 0 && yy < grid.tilesHigh) grid.map[xx][yy].quickLoadTexture();
			Artist.drawQuad(r, g, b, a, x, y, width, height);
		} else Artist.drawQuad(texture, x, y, width, height);
		// At night an air cell gets a lighter overlay (alpha .3) than any other type (.5), judged
		// by the type at the grid cell.
		if (Sky.time == Sky.night) {
			if (grid.getTile(xx, yy).getType() == TileType.AIR) Artist.drawQuad(0, 0, 0, .3f, x, y, width, height);
			if (grid.getTile(xx, yy).getType() != TileType.AIR) Artist.drawQuad(0, 0, 0, .5f, x, y, width, height);
		}
		
		// Cacti draw no borders; logs draw theirs just outside the tile where it meets air
		if (grid.getTile(xx, yy).getType() == TileType.CACTUS || grid.getTile(xx, yy).getType() == TileType.CACTUS_TOP || grid.getTile(xx, yy).getType() == TileType.LOG) {
			if (grid.getTile(xx, yy).getType() == TileType.LOG) {
				// For xx = 3, yy = 5 and a 2-pixel border, the top strip starts at y 318. Because
				// (64 - 2) + 2 is 64, the bottom strip starts at y 384, the first row of the cell
				// below; left and right follow the same pattern on x.
				if ((grid.getTile(xx, yy).getType() != TileType.AIR && grid.getTile(xx, yy).getType() != TileType.SOLID_AIR) && grid.getTile(xx, yy - 1).getType() == TileType.AIR) Artist.drawQuad(0, 0, 0, 1, xx * 64, (yy * 64) - borderThickness, 64, borderThickness);
				if ((grid.getTile(xx, yy).getType() != TileType.AIR && grid.getTile(xx, yy).getType() != TileType.SOLID_AIR) && grid.getTile(xx, yy + 1).getType() == TileType.AIR) Artist.drawQuad(0, 0, 0, 1, xx * 64, (yy * 64) + (64 - borderThickness) + borderThickness, 64, borderThickness);
				if ((grid.getTile(xx, yy).getType() != TileType.AIR && grid.getTile(xx, yy).getType() != TileType.SOLID_AIR) && grid.getTile(xx - 1, yy).getType() == TileType.AIR) Artist.drawQuad(0, 0, 0, 1, (xx * 64) - borderThickness, yy * 64, borderThickness, 64);
				if ((grid.getTile(xx, yy).getType() != TileType.AIR && grid.getTile(xx, yy).getType() != TileType.SOLID_AIR) && grid.getTile(xx + 1, yy).getType() == TileType.AIR) Artist.drawQuad(0, 0, 0, 1, (xx * 64) + (64 - borderThickness) + borderThickness, yy * 64, borderThickness, 64);
			}
			// The early return keeps logs out of the inner-border rules below, which would
			// otherwise also fire on their edges that face air.
			return;
		}
		
		// Other solid tiles draw borders inside the tile on edges facing air, logs or leaves
		if ((grid.getTile(xx, yy).getType() != TileType.AIR && grid.getTile(xx, yy).getType() != TileType.SOLID_AIR) && grid.getTile(xx, yy - 1).getType() == TileType.AIR ||
				(grid.getTile(xx, yy).getType() != TileType.AIR && grid.getTile(xx, yy).getType() != TileType.SOLID_AIR) && grid.getTile(xx, yy).getType() != TileType.LOG 
				&& grid.getTile(xx, yy - 1).getType() == TileType.LOG || 
				(grid.getTile(xx, yy).getType() != TileType.AIR && grid.getTile(xx, yy).getType() != TileType.SOLID_AIR) && grid.getTile(xx, yy).getType() != TileType.LEAVES 
				&& grid.getTile(xx, yy).getType() != TileType.LOG && grid.getTile(xx, yy - 1).getType() == TileType.LEAVES) {
			
			// && binds tighter than ||, so this fires in three cases, each needing a non-air cell:
			// air above, a log above, or leaves above when the cell is neither leaves nor log.
			// Leaves under leaves therefore draw no line, while leaves under a log do.
			Artist.drawQuad(0, 0, 0, 1, xx * 64, (yy * 64), 64, borderThickness);
		}
		if ((grid.getTile(xx, yy).getType() != TileType.AIR && grid.getTile(xx, yy).getType() != TileType.SOLID_AIR) && grid.getTile(xx, yy + 1).getType() == TileType.AIR ||
				(grid.getTile(xx, yy).getType() != TileType.AIR && grid.getTile(xx, yy).getType() != TileType.SOLID_AIR) && grid.getTile(xx, yy).getType() != TileType.LOG 
				&& grid.getTile(xx, yy + 1).getType() == TileType.LOG ||
				(grid.getTile(xx, yy).getType() != TileType.AIR && grid.getTile(xx, yy).getType() != TileType.SOLID_AIR) && grid.getTile(xx, yy).getType() != TileType.LEAVES 
				&& grid.getTile(xx, yy).getType() != TileType.LOG && grid.getTile(xx, yy + 1).getType() == TileType.LEAVES) {
			
			// Same three cases for the cell below; the strip lies inside the cell, starting 62
			// pixels down with a 2-pixel border.
			Artist.drawQuad(0, 0, 0, 1, (xx * 64), (yy * 64) + (64 - borderThickness), 64, borderThickness);
		}
		if ((grid.getTile(xx, yy).getType() != TileType.AIR && grid.getTile(xx, yy).getType() != TileType.SOLID_AIR) && grid.getTile(xx - 1, yy).getType() == TileType.AIR ||
				(grid.getTile(xx, yy).getType() != TileType.AIR && grid.getTile(xx, yy).getType() != TileType.SOLID_AIR) && grid.getTile(xx, yy).getType() != TileType.LOG 
				&& grid.getTile(xx - 1, yy).getType() == TileType.LOG ||
				(grid.getTile(xx, yy).getType() != TileType.AIR && grid.getTile(xx, yy).getType() != TileType.SOLID_AIR) && grid.getTile(xx, yy).getType() != TileType.LEAVES 
				&& grid.getTile(xx, yy).getType() != TileType.LOG && grid.getTile(xx - 1, yy).getType() == TileType.LEAVES) {
			
			// Same rule for the left neighbour; the strip covers the cell's first borderThickness
			// columns.
			Artist.drawQuad(0, 0, 0, 1, (xx * 64), yy * 64, borderThickness, 64);
		}
		if ((grid.getTile(xx, yy).getType() != TileType.AIR && grid.getTile(xx, yy).getType() != TileType.SOLID_AIR) && grid.getTile(xx + 1, yy).getType() == TileType.AIR || 
				(grid.getTile(xx, yy).getType() != TileType.AIR && grid.getTile(xx, yy).getType() != TileType.SOLID_AIR) && grid.getTile(xx, yy).getType() != TileType.LOG 
				&& grid.getTile(xx + 1, yy).getType() == TileType.LOG || (grid.getTile(xx, yy).getType() != TileType.AIR && grid.getTile(xx, yy).getType() != TileType.SOLID_AIR) 
				&& grid.getTile(xx, yy).getType() != TileType.LEAVES && grid.getTile(xx, yy).getType() != TileType.LOG && grid.getTile(xx + 1, yy).getType() == TileType.LEAVES) {
			
			// Same rule for the right neighbour; the strip starts at xx*64 + 62 for a 2-pixel
			// border, inside the cell.
			Artist.drawQuad(0, 0, 0, 1, (xx * 64) + (64 - borderThickness), yy * 64, borderThickness, 64);
		}
		
	}
	public void quickLoadTexture() {
		if (type.textureName != null) texture = Artist.quickLoad(type.textureName);
	}
	
	public float getX() {return x;}
	/**
	 * The cast applies before the division, so x = 130.7 gives 130 / 64 = 2; x = -10 gives 0,
	 * because integer division truncates toward zero.
	 */
	public int getXPlace() {return (int) x / 64;}
	public void setX(float x) {this.x = x;}
	public float getY() {return y;}
	public int getYPlace() {return (int) y / 64;}
	public void setY(float y) {this.y = y;}
	public int getWidth() {return width;}
	public void setWidth(int width) {this.width = width;}
	public int getHeight() {return height;}
	public void setHeight(int height) {this.height = height;}
	public Texture getTexture() {return texture;}
	public void setTexture(Texture texture) {this.texture = texture;}
	public TileType getType() {return type;}
	public void setType(TileType type) {this.type = type; this.texture = null;}
	public boolean isBuildable() {return buildable;}
}
