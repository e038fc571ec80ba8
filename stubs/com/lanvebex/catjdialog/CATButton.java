// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): a push button.
package com.lanvebex.catjdialog;

/**
 * A button with a title; the host sends its activated notification when it is pressed.
 */
public class CATButton extends CATDialog
{
  private String _title;

  public CATButton( CATDialog iParent, String iName ) { super( iParent, iName ); }

  public String getTitle() { return _title; }
  public void setTitle( String iTitle ) { _title = iTitle; }

  public CATNotification getButtonActivatedNotification() { return new CATNotification( "ButtonActivated" ); }
}
