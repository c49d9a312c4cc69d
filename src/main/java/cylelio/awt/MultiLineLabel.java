package cylelio.awt;

import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.StringTokenizer;

/**
 * Label for text of several lines: one row per line of the text, broken at each '\n', inside
 * the given margins.
 */
public class MultiLineLabel extends Panel
{
	int marginWidth, marginHeight;

	public MultiLineLabel(String text, int marginWidth, int marginHeight)
	{
		this.marginWidth = marginWidth;
		this.marginHeight = marginHeight;
		// StringTokenizer skips empty tokens, so blank lines give no row: "a\n\nb" makes two rows.
		StringTokenizer lines = new StringTokenizer(text, "\n");
		// Empty text gives 0 rows, which GridLayout takes as any number of rows in one column.
		setLayout(new GridLayout(lines.countTokens(), 1));
		while (lines.hasMoreTokens())
			add(new Label(lines.nextToken(), Label.LEFT));
	}

	public Insets getInsets()
	{
		// The Insets order is top, left, bottom, right.
		return new Insets(marginHeight, marginWidth, marginHeight, marginWidth);
	}
}
