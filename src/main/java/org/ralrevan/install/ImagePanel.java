package org.ralrevan.install;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * A panel that paints its background image from the top left corner.
 */
public class ImagePanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private Image img;

	public ImagePanel(Image img) {
		this.img = img;
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Drawn at the image's own size from the corner, not scaled; super runs first so the
		// background is cleared underneath.
		g.drawImage(img, 0, 0, this);
	}
}
