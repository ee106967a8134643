/*
 * Stand-in for WindowBuilder's org.eclipse.wb.swt.SWTResourceManager, which no package
 * registry serves. It holds only the one method that DataTableTop calls.
 */
package org.eclipse.wb.swt;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class SWTResourceManager {

	private static Map<String, Image> images = new HashMap<String, Image>();

	/**
	 * Returns the image at the given resource path of the class, loaded once per path;
	 * null where there is no such resource.
	 */
	public static Image getImage(Class<?> clazz, String path) {
		Image image = images.get(path);
		if (image == null) {
			try (InputStream stream = clazz.getResourceAsStream(path)) {
				if (stream == null) {
					return null;
				}
				image = new Image(Display.getCurrent(), stream);
				images.put(path, image);
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}
		return image;
	}
}
