package com.solnodex.entity;

import com.solnodex.helpers.Artist;

import org.lwjgl.util.vector.Vector2f;

/**
 * Follows an entity, keeping it in the middle of the window. The position is the world pixel at the
 * window's top-left, and it goes no further left than 0.
 */
public class Camera {
	
	private Entity target;
	private Vector2f position = new Vector2f();
	
	public Camera(Entity target){
		this.target = target;
	}
	
	public void update(){
		// Half the window back from the target; for example, a target at x 800 puts the view at
		// 800 - 512 = 288.
		position.x = Math.max(0, target.x - Artist.getWidth() / 2);
		position.y = target.y - Artist.getHeight() / 2;
	}
	
	public Vector2f getPosition(){
		return position;
	}
}
