package cylelio.graphics2D;

import cylelio.math.Angle;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A collection of common drawing routines.
 */
public class DrawRoutines
{  
    /**
     * Holds static helpers only, so no instances are made.
     */
    private DrawRoutines()
    {
    }


    // -- DRAWING ROUTINES -------------------------------------


    /**
     * Draws a three-dimensional rectangle using the currently
     * selected paint.
     *
     * @param g The graphics context.
     * @param x The X position of the rectangle.
     * @param y The Y positino of the rectangle.
     * @param width The rectangle width.
     * @param height The rectangle height.
     * @param raised True if the rectangle is to appear "raised".
     * @param strokeWidth The stroke width, in pixels.
     */

    public static void draw3DRect( Graphics g, int x, int y,
				   int width, int height, boolean raised,
				   int strokeWidth )
    {
	// This is a kludge.

	x = x - strokeWidth/2;
	// Centers the stroke on the requested outline: half the width goes outside and the rest
	// inside.
	y = y - strokeWidth/2;
	width += strokeWidth;
	height += strokeWidth;

	for( int i = 0; i < strokeWidth; i += 1 )
	{
	    // Each pass draws one pixel ring, then shrinks inward by one on every side. Width 0 or
	    // less draws nothing.
	    g.draw3DRect( x, y, width, height, raised );
	    x += 1;
	    y += 1;
	    width -= 2;
	    height -= 2;
	}
    }


    /**
     * Draws an arc using the currently selected paint.
     *
     * @param g The graphics context.
     * @param x The X position of the arc.
     * @param y The Y positino of the arc.
     * @param width The arc width.
     * @param height The arc height.
     * @param startAngle The arc's start angle.
     * @param spanAngle The arc's span angle.
     * @param strokeWidth The stroke width, in pixels.
     */

    public static void drawArc( Graphics g, int x, int y,
				int width, int height, int startAngle,
				int spanAngle, int strokeWidth )
    {
	// This is a kludge.

	x = x - strokeWidth/2;
	y = y - strokeWidth/2;
	width += strokeWidth;
	height += strokeWidth;

	for( int i = 0; i < strokeWidth; i += 1 )
	{
	    g.drawArc( x, y, width, height, startAngle, spanAngle );
	    // Extra arcs, offset by one pixel, fill gaps between concentric rings. They are skipped on
	    // the last ring.
	    if( i+1 < strokeWidth )
	    {
		g.drawArc( x, y, width-1, height-1,
			   startAngle, spanAngle );
		g.drawArc( x+1, y, width-1, height-1,
			   startAngle, spanAngle );
		g.drawArc( x, y+1, width-1, height-1,
			   startAngle, spanAngle );
		g.drawArc( x+1, y+1, width-1, height-1,
			   startAngle, spanAngle );
		x += 1;
		y += 1;
		width -= 2;
		height -= 2;
	    }
	}
    }

    
    /**
     * Draws a circle using the currently selected paint.  The line
     * width will be 1 pixel wide.
     *
     * @param g The graphics context.
     * @param x The X position of the circle.
     * @param y The Y position of the circle.
     * @param radius The circle radius.
     */

    public static void drawCircle( Graphics g, int x, int y, int radius )
    {
	g.drawOval( x - radius, y - radius, 2*radius, 2*radius );
    }

    
    /**
     * Draws a circle using the currently selected paint.
     *
     * @param g The graphics context.
     * @param x The X position of the circle.
     * @param y The Y position of the circle.
     * @param radius The circle radius.
     * @param strokeWidth The stroke width, in pixels.
     */

    public static void drawCircle( Graphics g, int x, int y,
				   int radius, int strokeWidth )
    {
	// Grows the radius so the stroke straddles the requested circle. Stroke 3 starts at radius+1.
	radius += strokeWidth/2;

	for( int i = 0; i < strokeWidth; i += 1 )
	{
	    g.drawOval( x - radius, y - radius,
			     2*radius, 2*radius );
	    if( i+1 < strokeWidth )
	    {
		// Four copies shifted by one pixel each way fill gaps left between one-pixel ovals.
		g.drawOval( (x+1) - radius+1,
				y - radius+1, 2*(radius-1),
				2*(radius-1) );
		g.drawOval( (x-1) - radius+1,
				y - radius+1, 2*(radius-1),
				2*(radius-1) );
		g.drawOval( x - radius+1,
				(y+1) - radius+1,
				2*(radius-1), 2*(radius-1) );
		g.drawOval( x - radius+1,
				(y-1) - radius+1,
				2*(radius-1), 2*(radius-1) );
		radius -= 1;
	    }
	}
    }


    /**
     * Draws a three-dimensional circle using the currently
     * selected paint.
     *
     * @param g The graphics context.
     * @param x The X position of the arc.
     * @param y The Y positino of the arc.
     * @param radius The arc radius.
     * @param raised True if the circle is to appear "raised".
     */

    public static void draw3DCircle( Graphics g, int x, int y,
				     int radius, boolean raised )
    {
	g.setColor( raised ? Color.white : Color.black );
	// drawArc takes the top-left corner, so x and y here are the bounding-box corner, not the
	// center as in drawCircle. The upper-left half uses the light color.
	g.drawArc( x, y, 2*radius, 2*radius, 45, 180 );

	g.setColor( raised ? Color.black : Color.white );
	g.drawArc( x, y, 2*radius, 2*radius, 225, 180 );
    }


    /**
     * Fills a circle using the currently selected paint.
     *
     * @param g The graphics context.
     * @param x The X position of the circle.
     * @param y The Y position of the circle.
     * @param radius The circle radius.
     */

    public static void fillCircle( Graphics g, int x, int y, int radius )
    {
	g.fillOval( x - radius, y - radius, 2*radius, 2*radius );
    }


    /**
     * Draws an arc of an ellipse using the currently selected
     * paint. Start angle is measured in radians.  Positive radians
     * add in the clockwise direction (unlike the "Arc2D" object which
     * adds in the counter-clockwise direction).
     *
     * @param g The graphics context.
     * @param center The center of the eclipse.
     * @param semiMajorAxis The ellipse's semi major axis.
     * @param semiMinorAxis The ellipse's semi minor axis.
     * @param startAngle The arc's start angle, in radians.
     * @param spanAngle The arc's span angle, in radians.
     * @param rotateAngle The angle the ellipse rotates around its center, in radians.
     */

    public static void drawArc( Graphics g, Point center,
				double semiMajorAxis, double semiMinorAxis,
				double startAngle, double spanAngle,
				double rotateAngle )
    {
	// Equal axes take the plain oval-arc path. Here the "semi" axes are used as full width and
	// height. Graphics.drawArc runs counter-clockwise, so both angles are negated.
	if( semiMajorAxis == semiMinorAxis )
	{
	    g.drawArc( center.x -
				    ( int )(semiMajorAxis/2.0),
				center.y -
				    ( int )(semiMinorAxis/2.0),
				( int )semiMajorAxis, ( int )semiMinorAxis,
				-( int )( Angle.radianToDegree( rotateAngle ) +
					Angle.radianToDegree( startAngle ) ),
				-( int )Angle.radianToDegree( spanAngle ));
	}
	else
	{
	    // Draw segments of the arc until we get close to the
	    // desired span.

	    double a = semiMajorAxis/2;
	    // The axis arguments are treated as full diameters, so halving gives the true semi-axes.
	    double b = semiMinorAxis/2;
	    // c is the center-to-focus distance. Because the circular case was handled above, e is
	    // non-zero and p avoids dividing by zero.
	    double c = Math.sqrt( a*a - b*b);
	    double e = c/a;
	    // The semi-latus rectum, b*b/a. With a=5, b=3: c=4, e=0.8, p=3.6.
	    double p = semiMajorAxis*(1.0+e)*(1.0-e)/( 2.0*e );
	    // The span is split into 25 steps, and both ends are points. A zero or negative span adds
	    // no points, so nothing is drawn.
	    double angleInc = spanAngle/25.0;
	    double transX = 0.0;
	    double transY = 0.0;
	    Vector polyPoints = new Vector();

	    for( int step = 0; spanAngle > 0 && step <= 25; step += 1 )
	    {
		double angle = startAngle + step*angleInc;
		// Polar form about a focus, which puts the ellipse center at -c. Adding c moves the point
		// to be relative to the ellipse center.
		double r = p*e/( 1.0 + e*Math.cos( angle ));
		double x = r*Math.cos( angle );
		double y = r*Math.sin( angle );
		transX = x+c;
		transY = y;

		// Apply rotation angle to get the final transformed
		// points.

		double newX = ( transX*Math.cos( rotateAngle )) -
		    ( transY*Math.sin( rotateAngle ));
		double newY = ( transX*Math.sin( rotateAngle )) +
		    ( transY*Math.cos( rotateAngle ));

		// Account for rectangle logical coordinates.

		newX += center.x;
		newY += center.y;

		// Add result to vector.

		polyPoints.addElement( new Point( ( int )newX, ( int )newY ));
	    }

	    // Connect the points with lines.

	    Enumeration enu = polyPoints.elements();
	    Point start = null;
	    // Fewer than two points draws nothing. start is only read after a first point exists.
	    if( enu.hasMoreElements())
	    {
		start = ( Point )enu.nextElement();
	    }
	    while( enu.hasMoreElements())
	    {
		Point end = ( Point )enu.nextElement();
		g.drawLine( start.x, start.y, end.x, end.y );
		start = end;
	    }
	}

    }


    /**
     * Draws an ellipse using the currently selected paint. The
     * stroke width will be 1 pixel wide.  Rotate angle is measured
     * in radians. Angles outside of the range [0, 2PI] will be
     * wrapped.  Positive radians add in the clockwise (unlike the
     * "Ellipse2D" object which adds in the counter-clockwise
     * direction).
     *
     * @param g The graphics context.
     * @param center The center of the ellipse.
     * @param semiMajorAxis The ellipse's semi major axis.
     * @param semiMinorAxis The ellipse's semi minor axis.
     * @param rotateAngle The angle the ellipse rotates around its center, in radians.
     */

    public static void drawEllipse( Graphics g, Point center,
				    double semiMajorAxis, double semiMinorAxis,
				    double rotateAngle )
    {
	// Convenience form that strokes the ellipse outline.
	drawEllipse( g, center, semiMajorAxis, semiMinorAxis, rotateAngle, false );
    }


    /**
     * Fills an ellipse using the currently selected paint.  Rotate
     * angle is measured in radians. Angles outside of the range
     * [0, 2PI] will be wrapped.  Positive radians add in the
     * clockwise direction (unlike the "Ellipse2D" object which adds
     * in the counter-clockwise direction).
     *
     * @param g The graphics context.
     * @param center The center of the ellipse.
     * @param semiMajorAxis The ellipse's semi major axis.
     * @param semiMinorAxis The ellipse's semi minor axis.
     * @param rotateAngle The angle the ellipse rotates around its center, in radians.
     */

    public static void fillEllipse( Graphics g, Point center,
				    double semiMajorAxis, double semiMinorAxis,
				    double rotateAngle )
    {
	// Same outline as drawEllipse, but filled.
	drawEllipse( g, center, semiMajorAxis, semiMinorAxis, rotateAngle, true );
    }


    /**
     * Draws or fills an ellipse using the currently selected paint.
     * Rotate angle is measured positive in the clockwise direction
     * (unlike the "Ellipse2D" object which adds in the
     * counter-clockwise direction).
     *
     * @param g The graphics context.
     * @param center The center of the ellipse.
     * @param semiMajorAxis The ellipse's semi major axis.
     * @param semiMinorAxis The ellipse's semi minor axis.
     * @param rotateAngle The angle the ellipse rotates around its center.
     * @param fill True if the ellipse is to be filled, false if stroked.
     */

    public static void drawEllipse( Graphics g, Point center,
				    double semiMajorAxis, double semiMinorAxis,
				    double rotateAngle, boolean fill )
    {
	// The circular case uses AWT ovals. Here the axes are treated as full width and height,
	// centered on center.
	if( semiMajorAxis == semiMinorAxis )
	{
	    if( fill )
	    {
		g.fillOval( center.x -
				    ( int )(semiMajorAxis/2.0),
				center.y -
				    ( int )(semiMinorAxis/2.0),
				( int )semiMajorAxis, ( int )semiMinorAxis );
	    }
	    else
	    {
		g.drawOval( center.x -
				    ( int )(semiMajorAxis/2.0),
				center.y -
				    ( int )(semiMinorAxis/2.0),
				( int )semiMajorAxis, ( int )semiMinorAxis );
	    }
	}
	else
	{
	    Polygon polyPoints = new Polygon();

	    double a = semiMajorAxis/2;
	    double b = semiMinorAxis/2;
	    double c = Math.sqrt( a*a - b*b);
	    double e = c/a;
	    // p = b*b/a, so r traces the ellipse from a focus. The e=0 case is never reached because
	    // of the branch above.
	    double p = semiMajorAxis*(1.0+e)*(1.0-e)/( 2.0*e );

	    double transX = 0.0;
	    double transY = 0.0;

	    // The step is 2*PI/50, so about 50 vertices make the polygon.
	    for( double angle = 0; angle < ( 2.0*Math.PI ); angle += ANGLE_CONSTANT )
	    {
		// Calculate point for rotation angle zero.

		double r = p*e/( 1.0 + e*Math.cos( angle ));
		double x = r*Math.cos( angle );
		double y = r*Math.sin( angle );
		transX = x+c;
		transY = y;

		// Apply rotation angle to get the final transformed
		// points.

		double newX = ( transX*Math.cos( rotateAngle )) -
		    ( transY* Math.sin( rotateAngle ));
		double newY = ( transX*Math.sin( rotateAngle )) +
		    ( transY*Math.cos( rotateAngle ));

		// Account for ellipse logical coordinates.

		newX += center.x;
		newY += center.y;

		// Add result to polygon.

		polyPoints.addPoint( ( int )newX, ( int )newY );
	    }

	    // Fill points.

	    if( fill )
	    {
		g.fillPolygon( polyPoints );
	    }
	    else
	    {
		g.drawPolygon( polyPoints );
	    }
	}
    }


    /**
     * Draws a line using the currently selected paint.
     *
     * @param g The graphics context.
     * @param startX The X position of the line start.
     * @param startY The Y position of the line start.
     * @param endX The X position of the line end.
     * @param endY The Y position of the line end.
     * @param lineWidth The line width, in pixels.
     */

    public static void drawLine( Graphics g, int startX, int startY,
				 int endX, int endY, int lineWidth )
    {
	// Width 1 would truncate to a quadrilateral of no area below, so it is a plain line.
	if( lineWidth == 1 )
	{
	    g.drawLine( startX, startY, endX, endY );
	    return;
	}
	// Builds the line as a filled quadrilateral whose sides sit lineWidth/2 from the centerline.
	double phaseT = lineWidth/2.0;
	double xDiff = endX-startX;
	double yDiff = endY-startY;
	double theta = 0.0;
	// A vertical line would divide by zero in atan. PI gives an offset along x only.
	if( startX == endX )
	{
	    theta = Math.PI;
	}
	else
	{
	    // Adding PI/2 to the line direction gives the perpendicular used to offset the two edges.
	    theta = Math.atan( yDiff/xDiff ) + ( Math.PI/2.0 );
	}
	// Truncation to int makes odd widths round down.
	int xRadius = ( int )( phaseT*Math.cos( theta ));
	int yRadius = ( int )( phaseT*Math.sin( theta ));
	
	int xPoints[] = new int[ 4 ];
	int yPoints[] = new int[ 4 ];

	xPoints[ 0 ] = startX - xRadius;
	xPoints[ 1 ] = endX - xRadius;
	xPoints[ 2 ] = endX + xRadius;
	xPoints[ 3 ] = startX + xRadius;
	yPoints[ 0 ] = startY - yRadius;
	yPoints[ 1 ] = endY - yRadius;
	yPoints[ 2 ] = endY + yRadius;
	yPoints[ 3 ] = startY + yRadius;
	// Corners go start-, end-, end+, start+ so the polygon does not self-intersect.
	g.fillPolygon( xPoints, yPoints, 4 );
    }


    /**
     * Draws an oval.
     *
     * @param g The graphics context.
     * @param x The X position of the oval.
     * @param y The Y position of the oval.
     * @param width The oval width.
     * @param height The oval height.
     * @param strokeWidth The stroke width, in pixels.
     */

    public static void drawOval( Graphics g, int x, int y,
				 int width, int height, int strokeWidth )
    {
	// This is a kludge.

	x = x - strokeWidth/2;
	y = y - strokeWidth/2;
	width += strokeWidth;
	height += strokeWidth;

	for( int i = 0; i < strokeWidth; i += 1 )
	{
	    // Same ring scheme as drawArc: shifted ovals plug the gaps between successive one-pixel
	    // rings.
	    g.drawOval( x, y, width, height );
	    if( i+1 < strokeWidth )
	    {
		g.drawOval( x, y, width-1, height-1 );
		g.drawOval( x+1, y, width-1, height-1 );
		g.drawOval( x, y+1, width-1, height-1 );
		g.drawOval( x+1, y+1, width-1, height-1 );
		x += 1;
		y += 1;
		width -= 2;
		height -= 2;
	    }
	}
    }


    /**
     * Draws a rectangle using the currently selected paint.
     *
     * @param g The graphics context.
     * @param x The X position of the rectangle.
     * @param y The Y positino of the rectangle.
     * @param width The rectangle width.
     * @param height The rectangle height.
     * @param strokeWidth The stroke width, in pixels.
     */

    public static void drawRect( Graphics g, int x, int y,
				 int width, int height, int strokeWidth )
    {
	// This is a kludge.

	x = x - strokeWidth/2;
	y = y - strokeWidth/2;
	width += strokeWidth;
	height += strokeWidth;

	for( int i = 0; i < strokeWidth; i += 1 )
	{
	    // Concentric rectangles, each inset by one pixel, build up strokeWidth pixels of
	    // thickness.
	    g.drawRect( x, y, width, height );
	    x += 1;
	    y += 1;
	    width -= 2;
	    height -= 2;
	}
    }


    /**
     * Draws a rounded rectangle using the currently selected paint.
     *
     * @param g The graphics context.
     * @param x The X position of the rectangle.
     * @param y The Y positino of the rectangle.
     * @param width The rectangle width.
     * @param height The rectangle height.
     * @param arcWidth The arc width.
     * @param arcHeight The arc height.
     * @param strokeWidth The stroke width, in pixels.
     */

    public static void drawRoundRect( Graphics g, int x, int y,
				      int width, int height, int arcWidth,
				      int arcHeight, int strokeWidth )
    {
	// This is a kludge.

	x = x - strokeWidth/2;
	y = y - strokeWidth/2;
	width += strokeWidth;
	height += strokeWidth;

	for( int i = 0; i < strokeWidth; i += 1 )
	{
	    g.drawRoundRect( x, y, width, height, arcWidth, arcHeight );
	    // Shifted copies fill gaps between rings. Note that arcWidth and arcHeight do not shrink
	    // with the rings.
	    if( i+1 < strokeWidth )
	    {
		g.drawRoundRect( x, y, width-1, height-1, arcWidth, arcHeight );
		g.drawRoundRect( x+1, y, width-1, height-1, arcWidth, arcHeight );
		g.drawRoundRect( x, y+1, width-1, height-1, arcWidth, arcHeight );
		g.drawRoundRect( x+1, y+1, width-1, height-1, arcWidth, arcHeight );
		x += 1;
		y += 1;
		width -= 2;
		height -= 2;
	    }
	}
    }


    // -- CLASS VARIABLES -------------------------------------


    /**
     * The angular separation between individual points in an ellipse.
     */

    private static final double ANGLE_CONSTANT = 2.0*Math.PI/50.0;
}
