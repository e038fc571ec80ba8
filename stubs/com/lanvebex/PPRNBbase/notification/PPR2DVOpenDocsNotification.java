// Stand-in for the unavailable neighbouring module PPRNBbase: asks the 2D viewer to open documents.
package com.lanvebex.PPRNBbase.notification;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjdialog.CATHookupNotification;

/** The documents are the notification's UIDs (getUIDs()). */
public class PPR2DVOpenDocsNotification extends CATHookupNotification
{
  public PPR2DVOpenDocsNotification( PortalUID[] iUIDs )
  {
    super( iUIDs );
  }
}
