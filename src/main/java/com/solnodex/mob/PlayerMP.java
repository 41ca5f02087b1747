/*
 * Player tied to a peer's network address and port, starting at the grid tile at (x, y). The
 * constructor without a controller flag always builds a remote player. update and draw defer to
 * Player unchanged.
 */
package com.solnodex.mob;

import com.solnodex.statemanager.Game;
import com.solnodex.tile.TileGrid;

import java.net.InetAddress;

public class PlayerMP extends Player {
	
	public InetAddress ipAddress;
	public int port;
	
	public PlayerMP(int x, int y, TileGrid grid, Game game, boolean controller, String username, InetAddress ipAddress, int port) {
		super(grid.getTile(x, y), grid, game, controller, username);
		this.ipAddress = ipAddress;
		this.port = port;
	}
	
	public PlayerMP(int x,  int y, TileGrid grid, Game game, String username, InetAddress ipAddress, int port) {
		super(grid.getTile(x, y), grid, game, false, username);
		this.ipAddress = ipAddress;
		this.port = port;
	}
	
	@Override
	public void update() {
		super.update();
	}
	
	@Override
	public void draw() {
		super.draw();
	}

}
