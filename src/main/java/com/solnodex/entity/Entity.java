package com.solnodex.entity;

import com.solnodex.tile.TileGrid;

/**
 * Anything that lives on a TileGrid at a pixel position (x, y), until it is removed.
 */
public abstract class Entity {
	
	public float x, y;
	protected TileGrid grid;
	private boolean removed = false;
	
	/**
	 * Subclasses call this at the end of their constructors, before anything uses grid.
	 */
	public void init(TileGrid grid){
		this.grid = grid;
	}
	
	public TileGrid getGrid(){
		return grid;
	}
	
	//marks the entity, so the list that holds it drops it.
	public void remove(int id){
		removed = true;
	}
	
	public boolean isRemoved(){
		return removed;
	}
}
