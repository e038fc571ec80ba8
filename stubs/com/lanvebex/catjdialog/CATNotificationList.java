// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): notifications collected while a posted form is translated.
package com.lanvebex.catjdialog;

import java.util.Vector;

/**
 * Collects notifications; the host sends them once the posted form is translated.
 */
public class CATNotificationList
{
  private final Vector _entries = new Vector();

  public void add( CATDialog iDialog, CATNotification iNotif )
  {
    _entries.addElement( new Object[]{ iDialog, iNotif } );
  }

  /** Sends the collected notifications in order, from their dialogs, and empties the list. */
  public void send()
  {
    Vector entries = (Vector)_entries.clone();
    _entries.removeAllElements();
    for( int i = 0; i < entries.size(); i++ )
    {
      Object[] e = (Object[])entries.elementAt( i );
      ((CATDialog)e[0]).sendNotification( (CATNotification)e[1] );
    }
  }
}
