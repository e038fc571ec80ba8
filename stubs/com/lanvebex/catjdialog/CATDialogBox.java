// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): a dialog box window.
package com.lanvebex.catjdialog;

/**
 * A dialog box with a title and a style; its OK, CANCEL and CLOSE buttons send the matching notifications.
 */
public class CATDialogBox extends CATDialog
{
  private String _title;
  private int _style;

  public CATDialogBox( CATDialog iParent, String iName ) { super( iParent, iName ); }

  public String getTitle() { return _title; }
  public void setTitle( String iTitle ) { _title = iTitle; }

  public int getStyle() { return _style; }
  public void setStyle( int iStyle ) { _style = iStyle; }

  public CATNotification getOKNotification() { return new CATNotification( "OK" ); }
  public CATNotification getCANCELNotification() { return new CATNotification( "CANCEL" ); }
  public CATNotification getCLOSENotification() { return new CATNotification( "CLOSE" ); }
}
