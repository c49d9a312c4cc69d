/*
 * Arranges up to nine components in a three-by-three grid inside the container's insets. Each
 * outer column and row takes the largest size among the components that share it, and the middle
 * column and row take whatever space remains. Components sit in nine named slots that
 * addLayoutComponent fills and removeLayoutComponent clears. The size methods and layoutContainer
 * read those slots on every call, so a slot change shows up at the next layout. A null or hidden
 * slot counts as zero size, but both gaps are always added.
 */
package cylelio.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;

public class TicTacToeLayout implements LayoutManager
{
	/**
	 * Horizontal gap on each side of the middle column and vertical gap above and below the middle
	 * row; both are counted even when the neighbouring slots are empty.
	 */
	int hgap, vgap;
	/**
	 * One field per grid cell, each holding at most one component; a later add under the same name
	 * replaces the earlier reference without removing that component from the container.
	 */
	Component northwest, north, northeast;
	Component west, center, east;
	Component southwest, south, southeast;
	
	/**
	 * No gaps between cells.
	 */
	public TicTacToeLayout()
	{
		this(0, 0);
	}
	
	public TicTacToeLayout(int hgap, int vgap)
	{
		this.hgap = hgap;
		this.vgap = vgap;
	}

	/**
	 * Matches the constraint name exactly and case-sensitively; a null or unrecognised name
	 * changes no slot, so that component is never sized or placed by this layout.
	 */
	public void addLayoutComponent(String name, Component c)
	{
		if("Northwest".equals(name))
			northwest = c;
		else if("North".equals(name))
			north = c;
		else if("Northeast".equals(name))
			northeast = c;
		else if("West".equals(name))
			west = c;
		else if("Center".equals(name))
			center = c;
		else if("East".equals(name))
			east = c;
		else if("Southeast".equals(name))
			southeast = c;
		else if("South".equals(name))
			south = c;
		else if("Southwest".equals(name))
			southwest = c;
	}

	public void removeLayoutComponent(Component c)
	{
		// Clears only the first slot, in this order, that holds the component; a component added
		// under two names keeps its second slot.
		if (c == northwest) northwest = null;
		else if (c == north) north = null;
		else if (c == northeast) northeast = null;
		else if (c == west) west = null;
		else if (c == center) center = null;
		else if (c == east) east = null;
		else if (c == southeast) southeast = null;
		else if (c == south) south = null;
		else if (c == southwest) southwest = null;
	}

	/**
	 * Same arithmetic as preferredLayoutSize, but built from minimum sizes.
	 */
	public Dimension minimumLayoutSize(Container target)
	{
		// All nine start at zero so that empty or hidden cells add nothing but the gaps.
		Dimension dim = new Dimension(0, 0);
		Dimension dimNW = new Dimension(0, 0);
		Dimension dimN = new Dimension(0, 0);
		Dimension dimNE = new Dimension(0, 0);
		Dimension dimW = new Dimension(0, 0);
		Dimension dimC = new Dimension(0, 0);
		Dimension dimE = new Dimension(0, 0);
		Dimension dimSW = new Dimension(0, 0);
		Dimension dimS = new Dimension(0, 0);
		Dimension dimSE = new Dimension(0, 0);
		
		if (northwest != null && northwest.isVisible()) 
			dimNW = northwest.getMinimumSize();
		
		if (north != null && north.isVisible()) 
			dimN = north.getMinimumSize();
		
		if (northeast != null && northeast.isVisible()) 
			dimNE = northeast.getMinimumSize();
		
		if (west != null && west.isVisible()) 
			dimW = west.getMinimumSize();
		
		if (center != null && center.isVisible()) 
			dimC = center.getMinimumSize();
		
		if (east != null && east.isVisible()) 
			dimE = east.getMinimumSize();
		
		if (southwest != null && southwest.isVisible()) 
			dimSW = southwest.getMinimumSize();
		
		if (south != null && south.isVisible()) 
			dimS = south.getMinimumSize();
		
		if (southeast != null && southeast.isVisible()) 
			dimSE = southeast.getMinimumSize();
		
		
		// Each column is as wide as its widest member. For example, left cells 50, 30 and 0,
		// middle 100, right 40 and hgap 5 give 50 + 5 + 100 + 5 + 40 = 200 before insets.
		dim.width = Math.max(dimW.width, Math.max(dimNW.width, dimSW.width)) + hgap + 
					Math.max(dimC.width, Math.max(dimN.width, dimS.width)) + hgap + 
					Math.max(dimE.width, Math.max(dimNE.width, dimSE.width));
		// Rows work the same way: each row takes the tallest of its three cells.
		dim.height = Math.max(dimN.height, Math.max(dimNW.height, dimNE.height)) + vgap + 
					Math.max(dimC.height, Math.max(dimW.height, dimE.height)) + vgap + 
					Math.max(dimS.height, Math.max(dimSE.height, dimSW.height));
		
		Insets insets = target.getInsets();
		dim.width += insets.left + insets.right;
		dim.height += insets.top + insets.bottom;
		
		return dim;
	}

	/**
	 * Returns the per-column widest and per-row tallest preferred sizes, plus two gaps in each
	 * direction and the container's insets.
	 */
	public Dimension preferredLayoutSize(Container target)
	{
		Dimension dim = new Dimension(0, 0);
		Dimension dimNW = new Dimension(0, 0);
		Dimension dimN = new Dimension(0, 0);
		Dimension dimNE = new Dimension(0, 0);
		Dimension dimW = new Dimension(0, 0);
		Dimension dimC = new Dimension(0, 0);
		Dimension dimE = new Dimension(0, 0);
		Dimension dimSW = new Dimension(0, 0);
		Dimension dimS = new Dimension(0, 0);
		Dimension dimSE = new Dimension(0, 0);
		
		if (northwest != null && northwest.isVisible()) 
			dimNW = northwest.getPreferredSize();
		
		if (north != null && north.isVisible()) 
			dimN = north.getPreferredSize();
		
		if (northeast != null && northeast.isVisible()) 
			dimNE = northeast.getPreferredSize();
		
		if (west != null && west.isVisible()) 
			dimW = west.getPreferredSize();
		
		if (center != null && center.isVisible()) 
			dimC = center.getPreferredSize();
		
		if (east != null && east.isVisible()) 
			dimE = east.getPreferredSize();
		
		if (southwest != null && southwest.isVisible()) 
			dimSW = southwest.getPreferredSize();
		
		if (south != null && south.isVisible()) 
			dimS = south.getPreferredSize();
		
		if (southeast != null && southeast.isVisible()) 
			dimSE = southeast.getPreferredSize();
		
		
		dim.width = Math.max(dimW.width, Math.max(dimNW.width, dimSW.width)) + hgap + 
					Math.max(dimC.width, Math.max(dimN.width, dimS.width)) + hgap + 
					Math.max(dimE.width, Math.max(dimNE.width, dimSE.width));
		dim.height = Math.max(dimN.height, Math.max(dimNW.height, dimNE.height)) + vgap + 
					Math.max(dimC.height, Math.max(dimW.height, dimE.height)) + vgap + 
					Math.max(dimS.height, Math.max(dimSE.height, dimSW.height));
		
		Insets insets = target.getInsets();
		dim.width += insets.left + insets.right;
		dim.height += insets.top + insets.bottom;
		
		return dim;
	}

	public void layoutContainer(Container target)
	{
		// The usable area runs from the top-left insets to the container size minus the bottom and
		// right insets.
		Insets insets = target.getInsets();
		int top = insets.top;
		int bottom = target.size().height - insets.bottom;
		int left = insets.left;
		int right = target.size().width - insets.right;
		
		// Only preferred sizes are read here, so the outer rows and columns get exactly their
		// preferred extent and are not shrunk when the container is small.
		Dimension dimNW = new Dimension(0, 0);
		Dimension dimN = new Dimension(0, 0);
		Dimension dimNE = new Dimension(0, 0);
		Dimension dimW = new Dimension(0, 0);
		Dimension dimC = new Dimension(0, 0);
		Dimension dimE = new Dimension(0, 0);
		Dimension dimSW = new Dimension(0, 0);
		Dimension dimS = new Dimension(0, 0);
		Dimension dimSE = new Dimension(0, 0);
		
		if (northwest != null && northwest.isVisible()) 
			dimNW = northwest.getPreferredSize();
		
		if (north != null && north.isVisible()) 
			dimN = north.getPreferredSize();
		
		if (northeast != null && northeast.isVisible()) 
			dimNE = northeast.getPreferredSize();
		
		if (west != null && west.isVisible()) 
			dimW = west.getPreferredSize();
		
		if (center != null && center.isVisible()) 
			dimC = center.getPreferredSize();
		
		if (east != null && east.isVisible()) 
			dimE = east.getPreferredSize();
		
		if (southwest != null && southwest.isVisible()) 
			dimSW = southwest.getPreferredSize();
		
		if (south != null && south.isVisible()) 
			dimS = south.getPreferredSize();
		
		if (southeast != null && southeast.isVisible()) 
			dimSE = southeast.getPreferredSize();
		
		
		// NW is the inner corner of the top-left cell and SE the inner corner of the bottom-right
		// cell; NE and SW mix their coordinates. With no insets, a 300 by 200 container, gaps of
		// 5, a left column of 50, a right column of 40, a top row of 30 and a bottom row of 20, NW
		// is (50, 30) and SE is (260, 180).
		Point NW = new Point(left + Math.max(dimW.width, Math.max(dimNW.width, dimSW.width)),	
							 top + Math.max(dimN.height, Math.max(dimNW.height, dimNE.height)));
		Point NE = new Point(right - Math.max(dimE.width, Math.max(dimNE.width, dimSE.width)),	
				 			 top + Math.max(dimN.height, Math.max(dimNW.height, dimNE.height)));
		Point SW = new Point(left + Math.max(dimW.width, Math.max(dimNW.width, dimSW.width)),	
				 			 bottom - Math.max(dimS.height, Math.max(dimSW.height, dimSE.height)));
		Point SE = new Point(right - Math.max(dimE.width, Math.max(dimNE.width, dimSE.width)),	
				 			 bottom - Math.max(dimS.height, Math.max(dimSW.height, dimSE.height)));
		
		if (northwest != null && northwest.isVisible())
			northwest.reshape(left, top, NW.x - left, NW.y - top);
		// Middle-column cells start one gap right of NW.x and end one gap left of SE.x. In the
		// example that gives x 55 and width 260 - 50 - 10 = 200. If the container is narrower than
		// the outer columns plus gaps, this width comes out negative.
		if (north != null && north.isVisible()) 
			north.reshape(NW.x + hgap, top, SE.x - NW.x - hgap * 2, NW.y - top);
		if (northeast != null && northeast.isVisible())
			northeast.reshape(NE.x, top, right - NE.x, NE.y - top);
		
		// Middle-row cells span from one gap below NW.y to one gap above SE.y; in the example that
		// gives y 35 and height 180 - 30 - 10 = 140.
		if (west != null && west.isVisible())
			west.reshape(left, NW.y + vgap, NW.x - left, SE.y - NW.y - vgap * 2);
		if (center != null && center.isVisible()) 
			center.reshape(NW.x + hgap, NW.y + vgap, SE.x - NW.x - hgap * 2, SE.y - NW.y - vgap * 2);
		if (east != null && east.isVisible())
			east.reshape(NE.x, NW.y + vgap, right - NE.x, SE.y - NW.y - vgap * 2);
		
		if (southwest != null && southwest.isVisible())
			southwest.reshape(left, SW.y, SW.x - left, bottom - SW.y);
		if (south != null && south.isVisible()) 
			south.reshape(NW.x + hgap, SW.y, SE.x - NW.x - hgap * 2, bottom - SW.y);
		// The bottom-right cell fills from SE to the inset edge, 40 by 20 in the example.
		if (southeast != null && southeast.isVisible())
			southeast.reshape(SE.x, SE.y, right - SE.x, bottom - SE.y);	
	}
	
	public String toString()
	{
		return getClass().getName() + "[hgap=" + hgap + ",vgap=" + vgap + "]";
	}
}
