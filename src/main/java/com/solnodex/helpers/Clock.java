package com.solnodex.helpers;

/**
 * Times the frames: delta() is the last frame's length in seconds, 0.016 at 60 frames a second.
 */
public class Clock {
	
	private static long lastFrame = getTime(), lastSecond = lastFrame;
	private static float delta = 0;
	private static int frames = 0, fps = 0;
	
	private static long getTime(){
		// Milliseconds, so delta moves in millisecond steps: 16 ms gives 0.016.
		return System.nanoTime() / 1000000;
	}
	
	//called once a frame, before the game updates.
	public static void update(){
		long time = getTime();
		delta = (time - lastFrame) * 0.001f;
		lastFrame = time;
		frames ++;
		// fps is the count of the last full second, and stays 0 during the first.
		if(time - lastSecond >= 1000){
			fps = frames;
			frames = 0;
			lastSecond = time;
		}
	}
	
	public static float delta(){
		return delta;
	}
	
	public static int getFPS(){
		return fps;
	}
}
