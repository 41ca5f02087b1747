package com.solnodex.tile;

import com.solnodex.helpers.Artist;
import com.solnodex.mob.Player;

import java.util.Random;

/**
 * The world, a grid of 64-pixel tiles. It is framed by SOLID_AIR, solid and unseen, so that the
 * neighbours that Tile.draw looks up always lie inside the grid; getTile outside the grid throws.
 */
public class TileGrid {
	
	public Tile[][] map;
	public int tilesWide, tilesHigh;
	
	private Random random = new Random();
	
	/**
	 * Generates a world: hills of grass over dirt, stretches of sand with cacti, stone with coal ore,
	 * bedrock below, trees of logs and leaves, and a few TNT tiles.
	 */
	public TileGrid(int tilesWide, int tilesHigh){
		this.tilesWide = tilesWide;
		this.tilesHigh = tilesHigh;
		map = new Tile[tilesWide][tilesHigh];
		
		// The surface starts a third down, moves at most one tile a column, and stays between a
		// quarter and a half: rows 16 to 32 when 64 high.
		int ground = tilesHigh / 3;
		for(int x = 0; x < tilesWide; x ++){
			ground = Math.max(tilesHigh / 4, Math.min(tilesHigh / 2, ground + random.nextInt(3) - 1));
			//one stretch of sand every 96 columns.
			boolean desert = x % 96 >= 72;
			for(int y = 0; y < tilesHigh; y ++){
				TileType type = TileType.STONE;
				// Four tiles under the surface: a grass top over three dirt, or four sand.
				if(y < ground) type = TileType.AIR;
				else if(y < ground + 4) type = desert ? TileType.SAND : y == ground ? TileType.GRASS_TOP : TileType.DIRT;
				else if(random.nextInt(12) == 0) type = TileType.COAL_ORE;
				// The frame comes last, so it overrides bedrock and everything else on the edges.
				if(y >= tilesHigh - 4) type = TileType.BEDROCK;
				if(x == 0 || y == 0 || x == tilesWide - 1 || y == tilesHigh - 1) type = TileType.SOLID_AIR;
				setTile(x, y, type);
			}
		}
		
		// Starts and ends two columns in, so leaves one column either side stay off the frame.
		for(int x = 2; x < tilesWide - 2; x ++){
			int y = 1;
			while(!getTile(x, y).getType().solid) y ++;
			// One draw per column: a tree on grass with 4 in 40, a cactus on sand with 6 in 40.
			// TNT on any surface with 1 in 40, since 39 passes neither test.
			int chance = random.nextInt(40);
			if(getTile(x, y).getType() == TileType.GRASS_TOP && chance < 4){
				// A trunk four tall above the grass. Leaves fill rows y - 6 to y - 4 but only on
				// air, so the trunk's top at y - 4 stays log.
				for(int yy = y - 4; yy < y; yy ++) setTile(x, yy, TileType.LOG);
				for(int xx = x - 1; xx <= x + 1; xx ++){
					for(int yy = y - 6; yy < y - 3; yy ++){
						if(getTile(xx, yy).getType() == TileType.AIR) setTile(xx, yy, TileType.LEAVES);
					}
				}
			}else if(getTile(x, y).getType() == TileType.SAND && chance < 6){
				setTile(x, y - 1, TileType.CACTUS);
				setTile(x, y - 2, TileType.CACTUS_TOP);
			}else if(chance == 39) setTile(x, y - 1, TileType.TNT);
		}
		
		//a grass top with air on its left, its right or both shows its edge there.
		for(int x = 1; x < tilesWide - 1; x ++){
			for(int y = 1; y < tilesHigh - 1; y ++){
				if(getTile(x, y).getType() == TileType.GRASS_TOP){
					// Trees and cacti are already placed, so a trunk or cactus beside the grass
					// counts as not air.
					boolean left = getTile(x - 1, y).getType() == TileType.AIR, right = getTile(x + 1, y).getType() == TileType.AIR;
					if(left && right) setTile(x, y, TileType.GRASS_TOPALL);
					else if(left) setTile(x, y, TileType.GRASS_TOPLEFT);
					else if(right) setTile(x, y, TileType.GRASS_TOPRIGHT);
				}
			}
		}
	}
	
	//draws the tiles in view, around the camera's tile that the player keeps in xPlayerPos and yPlayerPos.
	public void draw(){
		// One spare tile around the window, clipped to the grid: 1024 / 64 = 16 columns, plus 2.
		int x0 = Math.max(0, (int) Player.xPlayerPos - 1), x1 = Math.min(tilesWide, (int) Player.xPlayerPos + Artist.getWidth() / 64 + 2);
		int y0 = Math.max(0, (int) Player.yPlayerPos - 1), y1 = Math.min(tilesHigh, (int) Player.yPlayerPos + Artist.getHeight() / 64 + 2);
		for(int x = x0; x < x1; x ++){
			for(int y = y0; y < y1; y ++){
				map[x][y].draw(this, x, y);
			}
		}
	}
	
	public Tile getTile(int x, int y){
		return map[x][y];
	}
	
	//a new Tile, so its texture loads anew.
	public void setTile(int x, int y, TileType type){
		// Tile (3, 5) sits at pixel (192, 320).
		map[x][y] = new Tile(x * 64, y * 64, 64, 64, type);
	}
	
	public int getTilesWide(){
		return tilesWide;
	}
	
	public int getTilesHigh(){
		return tilesHigh;
	}
}
