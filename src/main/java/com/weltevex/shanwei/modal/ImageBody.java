/*
 * Holds one Android Bitmap in a public field with accessors; the setter keeps the reference, so
 * the bitmap is shared rather than copied.
 */
package com.weltevex.shanwei.modal;

import android.graphics.Bitmap;

public class ImageBody extends BaseModel {
	public Bitmap bitmap;
	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

}
