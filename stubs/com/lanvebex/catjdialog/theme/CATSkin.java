// Stand-in for the unavailable host framework (com.lanvebex.catjdialog.theme): a skin (background decoration) of the theme.
package com.lanvebex.catjdialog.theme;

import com.lanvebex.catjdialog.CATRect;
import com.lanvebex.catjdialog.CATSize;

/**
 * The margins (x = left, y = top, w = right, h = bottom) and the preferred size of a skin.
 */
public class CATSkin
{
  private final CATRect _margins;
  private final CATSize _preferredSize;

  CATSkin( CATRect iMargins, CATSize iPreferredSize )
  {
    _margins = iMargins;
    _preferredSize = iPreferredSize;
  }

  /** A copy of the margins. */
  public CATRect getMargins() { return new CATRect( _margins.x, _margins.y, _margins.w, _margins.h ); }

  /** A copy of the preferred size. */
  public CATSize getPreferredSize() { return new CATSize( _preferredSize ); }
}
