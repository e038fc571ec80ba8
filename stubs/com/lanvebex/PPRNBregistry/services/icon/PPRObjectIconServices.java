// Stand-in for the unavailable neighbouring module PPRNBregistry: icons of portal objects.
package com.lanvebex.PPRNBregistry.services.icon;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjsystem.CATSession;

public class PPRObjectIconServices
{
  /** The environment setting "PPR.Icon.<type>", else "PPR.Icon.Default"; null when neither is set. */
  public static String getIconName( CATSession iSession, PortalUID iUID )
  {
    String def = iSession.getEnv().getValue( "PPR.Icon.Default", null );
    return iUID == null ? def : iSession.getEnv().getValue( "PPR.Icon." + iUID.getType(), def );
  }
}
