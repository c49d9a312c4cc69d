package cylelio.awt;

import java.awt.List;

/**
 * List that can also select an item by its text.
 */
public class EnhancedList extends List
{
	/**
	 * Selects the first row that reads item; a text not in the list changes nothing.
	 */
	public void select(String item)
	{
		for (int i = 0; i < getItemCount(); i++)
		{
			// The match is on exact text, case included; a null item matches no row.
			if (getItem(i).equals(item))
			{
				select(i);
				return;
			}
		}
	}
}
