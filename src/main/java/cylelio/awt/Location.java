/*
 * A screen Point for a window of a given size: one constructor shifts a proposed top-left corner
 * so the window stays on screen, and the other centres the window.
 */
package cylelio.awt;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

public class Location extends Point {
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    public static int CENTER = 1;

    public Location(Point point, Dimension size) {
        super(point.x, point.y);
        // Right and bottom overflow is fixed first, then negatives are raised to 0, so a window
        // larger than the screen is pinned at the top-left; for example, x 1000 with width 100 on
        // a 1024-wide screen becomes 924.
        if (x + size.width > toolkit.getScreenSize().width) {
            x = toolkit.getScreenSize().width - size.width;
        }
        if (y + size.height > toolkit.getScreenSize().height) {
            y = toolkit.getScreenSize().height - size.height;
        }
        if (x < 0) { x = 0; }
        if (y < 0) { y = 0; }
    }

    public Location(Dimension size) {
        super(0, 0);
        // No clamping here, so a size larger than the screen gives negative coordinates.
        x = (toolkit.getScreenSize().width - size.width) / 2;
        y = (toolkit.getScreenSize().height - size.height) / 2;
    }
}
