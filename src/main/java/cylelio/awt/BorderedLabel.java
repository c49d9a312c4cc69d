package cylelio.awt;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * One line of text inside a border of the given width, drawn in the foreground color.
 */
public class BorderedLabel extends Canvas
{
	String text;
	int borderWidth;
	/** Space between the border and the text. */
	static int margin = 2;

	/**
	 * Text and borderWidth are kept as given; a negative borderWidth draws no rings.
	 */
	public BorderedLabel(String text, int borderWidth)
	{
		this.text = text;
		this.borderWidth = borderWidth;
	}

	public void paint(Graphics g)
	{
		Dimension d = getSize();
		FontMetrics fm = g.getFontMetrics();
		// Each pass draws a one-pixel ring inset by i, so the border is borderWidth pixels thick.
		// drawRect covers width + 1 pixels, hence the - 1.
		for (int i = 0; i < borderWidth; i++)
			g.drawRect(i, i, d.width - 1 - 2 * i, d.height - 1 - 2 * i);
		// drawString places the baseline, so the ascent is added to put the top of the text at the
		// margin.
		g.drawString(text, borderWidth + margin, borderWidth + margin + fm.getAscent());
	}

	public Dimension getPreferredSize()
	{
		FontMetrics fm = getFontMetrics(getFont());
		return new Dimension(fm.stringWidth(text) + 2 * (borderWidth + margin),
				fm.getHeight() + 2 * (borderWidth + margin));
	}
}
