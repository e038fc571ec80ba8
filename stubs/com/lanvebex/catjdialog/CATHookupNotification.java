// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): a notification about objects, sent on the hookup.
package com.lanvebex.catjdialog;

import com.lanvebex.PPRNBbase.uid.PortalUID;

/**
 * A notification carrying object UIDs, named after its class.
 */
public class CATHookupNotification extends CATNotification
{
  private final PortalUID[] _uids;

  protected CATHookupNotification( PortalUID iUID ) { _uids = iUID == null ? new PortalUID[0] : new PortalUID[]{ iUID }; }

  protected CATHookupNotification( PortalUID[] iUIDs ) { _uids = iUIDs; }

  public PortalUID[] getUIDs() { return _uids; }
}
