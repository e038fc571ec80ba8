// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): the notification of a toolbar command.
package com.lanvebex.catjdialog;

/**
 * Carries the item of the toolbar command that was fired.
 */
public class CATToolbarCommandNotification extends CATNotification
{
  private String _item;

  public CATToolbarCommandNotification( String iName ) { super( iName ); }

  public void set( String iItem ) { _item = iItem; }
  public String get() { return _item; }
}
