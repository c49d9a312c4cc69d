package cylelio.awt;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;

/**
 * MediaTracker that also fetches the images it tracks, by file name, from the component's toolkit.
 */
public class EnhancedMediaTracker extends MediaTracker
{
	Component component;

	public EnhancedMediaTracker(Component component)
	{
		super(component);
		// The component is kept because its toolkit fetches the images.
		this.component = component;
	}

	/**
	 * Gets the named image file, tracks it under the id and returns it; loading starts with
	 * waitForAll or waitForID.
	 */
	public Image addImage(String name, int id)
	{
		// The toolkit may hand back the same cached Image for a name it has already fetched.
		Image image = component.getToolkit().getImage(name);
		addImage(image, id);
		return image;
	}
}
