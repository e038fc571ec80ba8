// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): a size.
package com.lanvebex.catjdialog;

/**
 * Width and height.
 */
public class CATSize
{
  public int w, h;

  public CATSize( int iW, int iH )
  {
    w = iW;
    h = iH;
  }

  public CATSize( CATSize iOther ) { this( iOther.w, iOther.h ); }
}
