// Stand-in for the unavailable neighbouring module PPRNBbase: asks the 3D viewer of a type to open documents.
package com.lanvebex.PPRNBbase.notification;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjdialog.CATHookupNotification;

/** The documents are the notification's UIDs (getUIDs()); the viewer type names the 3D viewer. */
public class PPR3DVOpenDocsNotification extends CATHookupNotification
{
  private final String _viewerType;

  public PPR3DVOpenDocsNotification( PortalUID[] iUIDs, String iViewerType )
  {
    super( iUIDs );
    _viewerType = iViewerType;
  }

  public String getViewerType() { return _viewerType; }
}
