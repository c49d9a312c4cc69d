/*
 * A component that draws one line across its current size, along the top edge when horizontal or
 * down the left edge when vertical.
 */
package cylelio.awt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

public class Line extends Component {
    /**
     * Passed to the constructor; true means horizontal.
     */
    public static final boolean HORIZONTAL = true;
    public static final boolean VERTICAL = false;
    boolean lineOrientation;

    public Line(boolean myOrientation) {
        lineOrientation = myOrientation;
    }

    public void paint(Graphics g) {
        if (lineOrientation) {
            g.drawLine(0, 0, getSize().width, 0);
        } else {
            g.drawLine(0, 0, 0, getSize().height);
        }
    }

    public Dimension getPreferredSize() {
        return getMinimumSize();
    }

    public Dimension getMinimumSize() {
        Dimension size;

        // Both orientations report 1 by 1, so the layout manager decides the line's length.
        if (lineOrientation) {
            size = new Dimension(1, 1);
        } else {
            size = new Dimension(1, 1);
        }
        return size;
    }
}
