// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): grid constraints of a frame child.
package com.lanvebex.catjdialog;

/**
 * Grid cell (x = column, y = row), span (w columns, h rows), anchor and fill.
 */
public class GC
{
  public int x, y, w, h, anchor, fill;

  public GC( int iX, int iY, int iW, int iH, int iAnchor, int iFill )
  {
    x = iX;
    y = iY;
    w = iW;
    h = iH;
    anchor = iAnchor;
    fill = iFill;
  }
}
