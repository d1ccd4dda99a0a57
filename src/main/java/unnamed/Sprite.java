/*
 * Draws frames cut from one image, where each frame is a row of x, y, width, height and optional
 * draw offsets, and frames are grouped into sequences. The constructors build one or more
 * sequences and a frame count for each. currentFrame is shared by every sequence and is stepped by
 * nextFrame, nextFrameOf or advanceAndCheckEnd. Drawing clips to the frame size, shifts the image
 * so the frame's source corner lands at the target point, then resets the clip to the full screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Frame layout: x, y, width, height and optionally offsetX, offsetY.
 */
public class Sprite {
	Image image;
	int[][][] frames;
	int[] frameCounts;
	int currentFrame;
	boolean holdLastFrame;

	/**
	 * Wraps the single frame list as sequence 0.
	 */
	public Sprite(int resourceId, int[][] frame) {
		image = ResourceLoader.getImage(resourceId);
		System.out.println("sprite loaded ...11111111: " + resourceId);

		frames = new int[1][][];
		frames[0] = frame;

		frameCounts = new int[1];
		frameCounts[0] = frames[0].length;
		holdLastFrame = false;

		System.out.println("iNoOfFrames:: " + frameCounts[0]);

		currentFrame = 0;

	}

	public Sprite(Image image, int[][] frame) {
		this.image = image;

		frames = new int[1][][];
		frames[0] = frame;

		frameCounts = new int[1];
		frameCounts[0] = frames[0].length;
		holdLastFrame = false;

		System.out.println("iNoOfFrames:: " + frameCounts[0]);

		currentFrame = 0;

	}

	/**
	 * Frame counts are kept per sequence, but the size getters, nextFrame and drawFrame read
	 * sequence 0 only.
	 */
	public Sprite(int resourceId, int[][][] frame) {
		image = ResourceLoader.getImage(resourceId);
		System.out.println("sprite loaded ...22222222: " + resourceId);

		frames = frame;

		frameCounts = new int[frames.length];
		for (int i = 0; i < frames.length; i++) {
			frameCounts[i] = frames[i].length;
		}
		holdLastFrame = false;

		System.out.println("iNoOfFrames:: " + frameCounts[0]);

		currentFrame = 0;

	}

	public int getFrameWidth() {
		return frames[0][currentFrame][2];
	}

	public int getFrameHeight() {
		return frames[0][currentFrame][3];
	}

	public int getFrameWidthAt(int index) {
		return frames[0][index][2];
	}

	public int getFrameHeightAt(int index) {
		return frames[0][index][3];
	}

	/**
	 * Wraps to 0 after the last frame of sequence 0; with three frames, frame 2 steps to 0.
	 */
	public void nextFrame() {
		currentFrame = ++currentFrame % frameCounts[0];
	}

	public void nextFrameOf(int sequence) {
		if (sequence < 0 || sequence >= frameCounts.length) {
			return;
		}
		currentFrame = ++currentFrame % frameCounts[sequence];
	}

	/**
	 * Returns true once currentFrame reaches the sequence's count; it never wraps, and restart()
	 * puts it back at 0. While holdLastFrame is set, the frame does not advance.
	 */
	public boolean advanceAndCheckEnd(int sequence) {

		if (!holdLastFrame) {
			currentFrame++;
		}

		if (currentFrame >= frameCounts[sequence]) {
			return true;
		}
		return false;
	}

	public void drawFrame(Graphics g, int x, int y) {
		int offsetX = 0;
		int offsetY = 0;
		// Rows longer than four entries carry offsets at indices 4 and 5, which move the drawn
		// frame up and to the left.
		if (frames[0][currentFrame].length > 4) {
			offsetX = frames[0][currentFrame][4];
			offsetY = frames[0][currentFrame][5];
		}

		g.setClip(x - offsetX, y - offsetY,
				frames[0][currentFrame][2],
				frames[0][currentFrame][3]);
		// Drawing the whole image at the target minus the source x,y puts the frame at the clip
		// origin: a frame at (10,0) drawn at (50,20) places the image at (40,20).
		g.drawImage(image, x - frames[0][currentFrame][0]
				- offsetX,
				y - frames[0][currentFrame][1] - offsetY,
				Graphics.TOP | Graphics.LEFT);

		g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);

	}

	public void drawSequenceFrame(Graphics g, int sequence, int x, int y) {
		int offsetX = 0;
		int offsetY = 0;
		if (frames[sequence][currentFrame].length > 4) {
			offsetX = frames[sequence][currentFrame][4];
			offsetY = frames[sequence][currentFrame][5];
		}

		if (sequence >= 0 && sequence < frameCounts.length) {
			g.setClip(
					x - offsetX,
					y - offsetY,
					frames[sequence][currentFrame][2],
					frames[sequence][currentFrame][3]);
			g.drawImage(
					image,
					x - frames[sequence][currentFrame][0]
							- offsetX,
					y - frames[sequence][currentFrame][1]
							- offsetY, Graphics.TOP | Graphics.LEFT);
		}

		g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);

	}

	/**
	 * Draws the frame mirrored through drawRegion, with no offsets and no clip of its own.
	 */
	public void drawRegionFrame(Graphics g, int sequence, int x, int y) {
		if (sequence >= 0 && sequence < frameCounts.length) {
			g.drawRegion(image,
					frames[sequence][currentFrame][0],
					frames[sequence][currentFrame][1],
					frames[sequence][currentFrame][2],
					frames[sequence][currentFrame][3],
					javax.microedition.lcdui.game.Sprite.TRANS_MIRROR

					, x, y, Graphics.TOP | Graphics.LEFT);
		}

		g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);

	}

	/**
	 * Draws a chosen frame of sequence 0 without offsets and without changing currentFrame.
	 */
	public void drawFrameAt(Graphics g, int frameIndex, int x, int y) {
		if (frameIndex >= 0 && frameIndex < frameCounts[0]) {
			g.setClip(x, y, frames[0][frameIndex][2],
					frames[0][frameIndex][3]);
			g.drawImage(
					image,
					x - frames[0][frameIndex][0],
					y - frames[0][frameIndex][1],
					Graphics.TOP | Graphics.LEFT);
		}

		g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
	}

	public void restart() {
		currentFrame = 0; // start from beginning
		holdLastFrame = false;
	}

}
