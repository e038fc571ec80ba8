// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): the notification of a menu command.
package com.lanvebex.catjdialog;

/**
 * A notification sent for menu commands.
 */
public class CATMenuNotification extends CATNotification
{
  public CATMenuNotification( String iName ) { super( iName ); }
}
