// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): a hyperlink widget.
package com.lanvebex.catjdialog;

/**
 * A link with a title and an enable flag; the host sends its activated notification when it is followed.
 */
public class CATLink extends CATDialog
{
  private String _title;
  private boolean _enable = true;

  public CATLink( CATDialog iParent, String iName ) { super( iParent, iName ); }

  public String getTitle() { return _title; }
  public void setTitle( String iTitle ) { _title = iTitle; }

  public boolean getEnable() { return _enable; }
  public void setEnable( boolean iEnable ) { _enable = iEnable; }

  public CATNotification getLinkActivatedNotification() { return new CATNotification( "LinkActivated" ); }
}
