// Stand-in for the unavailable host framework (com.lanvebex.catjdialog.catjdghtml): layout constraints of a cell.
package com.lanvebex.catjdialog.catjdghtml;

import com.lanvebex.catjdialog.CATRect;

/**
 * Reads the layout constraints carried by the rectangle given to a widget renderer:
 * a width or height of 0 or less leaves that dimension free.
 */
public class CATPosition
{
  /** True when the rectangle leaves the width or the height free (or there is no rectangle). */
  public static boolean isLooseConstr( CATRect iRect )
  {
    return iRect == null || iRect.w <= 0 || iRect.h <= 0;
  }

  /** True when the widget is justified horizontally: the rectangle leaves the width free, so it fills its cell. */
  public static boolean isHJust( CATRect iRect )
  {
    return iRect == null || iRect.w <= 0;
  }
}
