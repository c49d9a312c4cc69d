/*
 * A fixed-size canvas that draws the current font's own name in that font, centred on a background
 * fill inside a sunken border. Each setter stores its values and calls repaint, so paint always
 * uses the latest font and colours.
 */
package cylelio.awt;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class FontDisplay extends Canvas {
    Color foregroundColor;
    Color backgroundColor;
    Font font;

    public FontDisplay(Font font, Color foregroundColor, Color backgroundColor) {
        this.font = font;
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
    }

    public void paint(Graphics g) {
        Dimension d = size();
        String name = font.getName();
        FontMetrics fm = getFontMetrics(font);

        g.setColor(backgroundColor);
        // The fill stops one pixel short of the width and height; the 3D border drawn next covers
        // that last row and column.
        g.fillRect(0, 0, d.width-1, d.height-1);
        g.setColor(java.awt.Color.lightGray);
        g.draw3DRect(0, 0, d.width-1, d.height-1, false);

        if (fm != null) {
            g.setColor(foregroundColor);
            g.setFont(font);
            // x centres the text width. y adds the line height to the canvas height before
            // halving, which puts the baseline below centre; for example, 75 tall with a 15-pixel
            // line gives 45.
            g.drawString(name,
                         (d.width - fm.stringWidth(name)) / 2,
                         (d.height + fm.getHeight()) / 2);
            }
    }

    public void setFontSelection(Font font) {
        this.font = font;
        repaint();
    }

    public void setFontSelection(Font font, Color foregroundColor, Color backgroundColor) {
        this.font = font;
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        repaint();
    }

    public void setColor(Color foregroundColor, Color backgroundColor) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        repaint();
    }

    public void setForegroundColor(Color foregroundColor) {
        this.foregroundColor = foregroundColor;
        repaint();
    }

    public void setBackgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
        repaint();
    }

    /**
     * Preferred and minimum size are both 150 by 75.
     */
    public Dimension preferredSize() {
            return minimumSize();
    }

    public Dimension minimumSize() {
        return new Dimension(150, 75);
    }
}
