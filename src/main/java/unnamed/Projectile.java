/*
 * Tracks a point that moves vertically, turns visible once it reaches the screen, and draws one of
 * two images chosen by screen half, with a blink image on some frames.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Projectile {

	int posX, posY;
	public static int spawnCount;
	public static int scrollOffset;

	boolean isVisible;
	boolean isAnimated;
	int animFrame;

	public Projectile(int startX, int startY) {
		posX = startX;
		posY = startY;
		isAnimated = true;
		animFrame = 0;
	}

	/**
	 * Visibility is only ever switched on here; while animated, animFrame counts 0 to 149 and then
	 * wraps to 0.
	 */
	public void move(int amount) {

		posY += amount;

		if(posY + scrollOffset >= 0 && posY < GameScreen.screenHeight && !isVisible) {
			isVisible = true;
		}

		if(isAnimated){
			animFrame = ++animFrame%150;
		}

	}

	public void drawWithBlink(Graphics g, Image start0, Image start1, Image blink0, Image blink1) {
		g.setColor(0xff, 0, 0);

		if(posX < GameScreen.screenWidth >> 1) {
			g.drawImage(start0, posX, posY, Graphics.TOP | Graphics.LEFT);
		} else {
			g.drawImage(start1, posX, posY, Graphics.TOP | Graphics.LEFT);
		}

		// The blink shows when animFrame is a multiple of 4, such as 0, 4 or 8, so on one move
		// step in four.
		if(isAnimated && animFrame%4 == 0) {

			// draw blink image centered on the base image
			if(posX < GameScreen.screenWidth >> 1) {
				// Shifting by half the size difference centers the blink: a 20-wide blink over a
				// 12-wide base is drawn 4 pixels to the left.
				g.drawImage(blink0, posX - ((blink0.getWidth() - start0.getWidth()) >> 1), posY - ((blink0.getHeight() - start0.getHeight()) >> 1) , Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(blink1, posX - ((blink1.getWidth() - start1.getWidth()) >> 1), posY - ((blink1.getHeight() - start1.getHeight()) >> 1), Graphics.TOP | Graphics.LEFT);
			}
		}
	}
}
