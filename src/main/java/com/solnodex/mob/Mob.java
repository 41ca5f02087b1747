/*
 * Gives a moving entity facing and tile-based movement, where each position lies in pixels and
 * tiles are 64 pixels square. Each move method splits a diagonal request into a horizontal move
 * and then a vertical one. Each axis advances one pixel at a time and asks its paired collision
 * method whether the next step would reach a solid tile. The three move and collision pairs differ
 * only in the probe points they test and in which axis sets dir.
 */
package com.solnodex.mob;

import com.solnodex.entity.Entity;

public abstract class Mob extends Entity{
	
	protected boolean moving = false;
	//0 = up, 1 = down, 2 = left, 3 = right.
	protected int dir = 1;

	public abstract void update();
	
	public abstract void draw();
	
	public int getDir(){
		return dir;
	}
	
	public void setDir(int dir){
		this.dir = dir;
	}
	
	/**
	 * Only the horizontal sign changes dir here, so vertical motion keeps the last left or right
	 * facing. A blocked step is skipped, but its distance is still used up.
	 */
	public void move(float xa, float ya){
		if(xa != 0 && ya != 0){
			move(xa, 0);
			move(0, ya);
			return;
		}
		
		if(xa > 0) dir = 3;
		if(xa < 0) dir = 2;
		
		// Example: xa = 2.5 takes steps of 1 and 1 while more than 1 is left, then a final 0.5.
		// Any of these steps can be refused on its own.
		while(xa != 0){
			if(Math.abs(xa) > 1){
				if(!collision(sign(xa), ya)){
					this.x += sign(xa);
				}
				xa -= sign(xa);
			}else{
				if(!collision(sign(xa), ya)){
					this.x += xa;
				}
				xa = 0;
			}
		}
		
		while(ya != 0){
			if(Math.abs(ya) > 1){
				if(!collision(xa, sign(ya))){
					this.y += sign(ya);
				}
				ya -= sign(ya);
			}else{
				if(!collision(xa, sign(ya))){
					this.y += ya;
				}
				
				ya = 0;
			}
		}
	}
	
	public void moveAnimal(float xa, float ya){
		if(xa != 0 && ya != 0){
			moveAnimal(xa, 0);
			moveAnimal(0, ya);
			return;
		}
		
		if(xa > 0) dir = 3;
		if(xa < 0) dir = 2;
		
		while(xa != 0){
			if(Math.abs(xa) > 1){
				if(!collisionAnimal(sign(xa), ya)){
					this.x += sign(xa);
				}
				xa -= sign(xa);
			}else{
				if(!collisionAnimal(sign(xa), ya)){
					this.x += xa;
				}
				xa = 0;
			}
		}
		
		while(ya != 0){
			if(Math.abs(ya) > 1){
				if(!collisionAnimal(xa, sign(ya))){
					this.y += sign(ya);
				}
				ya -= sign(ya);
			}else{
				if(!collisionAnimal(xa, sign(ya))){
					this.y += ya;
				}
				
				ya = 0;
			}
		}
	}
	
	//unit step in the direction of value: -1 or 1.
	private double sign(double value){
		// A zero value also gives 1.
		if(value < 0) return - 1;
		return 1;
	}
	
	protected boolean collisionAnimal(double xa, double ya){

		boolean collided = false; 
		
		for(int c = 0; c < 4; c ++){
			// In integer arithmetic, c % 2 * 16 / 16 is just c % 2, so the four probes are one
			// pixel apart. An even c floors the column and an odd c ceils it. A c below 2 floors
			// the row and the others ceil it.
			double xt = (x + xa) - c % 2 * 16 / 16;
			double yt = (y + ya) - c / 2 * 16 / 16;
			
			xt /= 64;
			yt /= 64;
			
			int ix = (int) Math.ceil(xt);
			int iy = (int) Math.ceil(yt);
			
			if(c % 2 == 0) ix = (int) Math.floor(xt);
			if(c / 2 == 0) iy = (int) Math.floor(yt);
			
			if(getGrid().getTile(ix, iy).getType().solid) collided = true;
		}
		
		return collided;

		

	}

	protected boolean collision(double xa, double ya){
		
		boolean collided = false; 
		
		for(int c = 0; c < 4; c ++){
			// The even probes lie at x + xa + 20 and the odd ones at x + xa - 20. In integer
			// arithmetic, c / 2 * 16 / 64 is 0, so every probe uses the row at y + ya.
			double xt = (x + xa) - c % 2 * 40 + 20;
			double yt = (y + ya) - c / 2 * 16 / 64;
			
			xt /= 64;
			yt /= 64;
			
			int ix = (int) Math.ceil(xt);
			int iy = (int) Math.ceil(yt);
			
			if(c % 2 == 0) ix = (int) Math.floor(xt);
			if(c / 2 == 0) iy = (int) Math.floor(yt);
			
			if(getGrid().getTile(ix, iy).getType().solid) collided = true;
		}
		
		return collided;
	}
	
	public void moveTiledrop(float xa, float ya){
		if(xa != 0 && ya != 0){
			moveTiledrop(xa, 0);
			moveTiledrop(0, ya);
			return;
		}
		
		// Here dir follows vertical motion instead: 1 for down, 0 for up.
		if(ya > 0) dir = 1;
		if(ya < 0) dir = 0;
		
		while(xa != 0){
			if(Math.abs(xa) > 1){
				if(!collisionTiledrop(sign(xa), ya)){
					this.x += sign(xa);
				}
				xa -= sign(xa);
			}else{
				if(!collisionTiledrop(sign(xa), ya)){
					this.x += xa;
				}
				xa = 0;
			}
		}
		
		while(ya != 0){
			if(Math.abs(ya) > 1){
				if(!collisionTiledrop(xa, sign(ya))){
					this.y += sign(ya);
				}
				ya -= sign(ya);
			}else{
				if(!collisionTiledrop(xa, sign(ya))){
					this.y += ya;
				}
				
				ya = 0;
			}
		}
	}
	
	protected boolean collisionTiledrop(double xa, double ya){
		
		boolean collided = false; 
		
		for(int c = 0; c < 4; c ++){
			// Only one column is tested, (int) x / 64. The rows are the one at y + ya, floored,
			// and the one 48 pixels above it, ceiled.
			double yt = (y + ya) - c / 2 * 48;
			
			yt /= 64;
			
			int iy = (int) Math.ceil(yt);
			
			if(c / 2 == 0) iy = (int) Math.floor(yt);
			
			if(getGrid().getTile((int) x / 64, iy).getType().solid) collided = true;
		}
		
		return collided;

	}
}
