// Stand-in for the engine's texture region: a placeholder image from the assets.
package org.andengine.opengl.c;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class a {
	public final Bitmap bitmap;

	/**
	 * Decodes the asset file; real regions map texture coordinates instead.
	 */
	public a(AssetManager pAssets, String pPath) {
		try (InputStream in = pAssets.open(pPath)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}
}
