// Stand-in for the unavailable host framework (com.lanvebex.catjdialog.theme): a font of the theme.
package com.lanvebex.catjdialog.theme;

import com.lanvebex.catjdialog.CATSize;

/**
 * Measures text.
 */
public interface CATIFont
{
  /** The size the text takes on one line in this font. */
  CATSize getStringDimension( String iText );
}
