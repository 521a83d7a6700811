/*
 * Subclasses FileProvider without adding or overriding anything, so its behavior is that of
 * FileProvider.
 */
package com.tellalin.sugar;

import androidx.core.content.FileProvider;

public class ImagePickerProvider extends FileProvider {
}
