// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): a rectangle.
package com.lanvebex.catjdialog;

/**
 * Position (x, y) and size (w, h).
 */
public class CATRect
{
  public int x, y, w, h;

  public CATRect( int iX, int iY, int iW, int iH )
  {
    x = iX;
    y = iY;
    w = iW;
    h = iH;
  }
}
