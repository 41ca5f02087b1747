package com.solnodex.mob;

import com.solnodex.helpers.Artist;
import com.solnodex.helpers.Clock;
import com.solnodex.inventory.Inventory;
import com.solnodex.tile.TileGrid;
import com.solnodex.tile.TileType;

/**
 * A mined or thrown tile, drawn small. It falls to the ground and goes into the inventory of the
 * player who touches it. x is its left edge and y its middle: it lands 16 pixels above the ground.
 */
public class TileDrop extends Mob{
	
	private TileType type;
	private Player player;
	
	//pixels a second
	private float fallSpeed = 128F;
	
	public TileDrop(int tileX, int tileY, TileType type, TileGrid grid, Player player){
		this.type = type;
		this.player = player;
		
		// Centred on the tile's 64 pixels: tile 3 gives x = 208, the 32-pixel square from 208 to
		// 240.
		x = tileX * 64 + 16;
		y = tileY * 64 + 32;
		
		init(grid);
	}
	
	public void update() {
		if(!Artist.paused && !Inventory.isOpen){
			// At 60 frames a second this falls 128 * 0.016, about 2 pixels a frame.
			moveTiledrop(0, Clock.delta() * fallSpeed);
			
			//the player is drawn 64 wide and 128 high from (x, y - 64).
			if(Artist.checkCollision(x, y - 16, 32, 32, player.x, player.y - 64, 64, 128)){
				player.giveBlockToInv(type);
				// Removed at once, so the same drop is not given twice.
				remove(0);
			}
		}
	}
	
	public void draw() {
		Artist.drawQuad(type.getTexture(), x, y - 16, 32, 32);
	}
}
