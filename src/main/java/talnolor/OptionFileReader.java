/*
 * Reads raw Android resources as text. findResourceId resolves resourceName, and then
 * fallbackResourceName, to a raw resource id, and readRawResource loads a given id as UTF-8 text.
 * fragment and the names must be set before either call.
 */
package talnolor;

import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class OptionFileReader {

	public androidx.fragment.app.FragmentActivity fragment;
	public String resourceName;
	public String fallbackResourceName;
	

	public final String readRawResource(int resourceId) {
		String data = "";

		try {
			Resources resources = fragment.getResources();
			InputStream inputStream = resources.openRawResource(resourceId);
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
			BufferedReader bReader = new BufferedReader(inputStreamReader);

			String line;
			while ((line = bReader.readLine()) != null) {
				// Lines are joined without separators, so line breaks are lost: "a\nb" reads as
				// "ab".
				data += line;
			}
			bReader.close();
			inputStreamReader.close();
			inputStream.close();

		} catch (FileNotFoundException e) {
			ChunkedLogger.log("OptionFileReader", "ResourceId " + resourceId + " not found: " + e.getMessage());
		} catch (IOException e) {
			ChunkedLogger.log("OptionFileReader", "IOException: " + e.getMessage());
		}
		// On a read error the message is logged and whatever text was read so far, possibly empty,
		// is returned.
		return data;
	}

	public final int findResourceId() {
		Resources resources = fragment.getResources();

		int resourceId = resources.getIdentifier(this.resourceName, "raw", fragment.getPackageName());
		// getIdentifier returns 0 when no raw resource has that name, which triggers the fallback
		// lookup.
		if (resourceId == 0) {
			ChunkedLogger.log("OptionFileReader", "resource file " + this.resourceName + " not found");

			resourceId = resources.getIdentifier(this.fallbackResourceName, "raw", fragment.getPackageName());
			if (resourceId == 0) {
				ChunkedLogger.log("OptionFileReader", "fallback resource file " + this.fallbackResourceName + " not found");
			} else {
				ChunkedLogger.log("OptionFileReader", "using fallback resource file " + this.fallbackResourceName);
			}
		}
		// Returns 0 when neither name resolves; such an id should not be passed to
		// readRawResource.
		return resourceId;
	}
}
