// Stand-in for the unavailable neighbouring module PPRNBregistry: names of portal objects.
package com.lanvebex.PPRNBregistry.services.naming;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjsystem.CATSession;

public class PPRObjectNameServices
{
  /** The environment setting "PPR.TypeName.<type>", else the type itself. */
  public static String getTypeName( CATSession iSession, PortalUID iUID )
  {
    return iSession.getEnv().getValue( "PPR.TypeName." + iUID.getType(), iUID.getType() );
  }

  /** The name part of the UID. */
  public static String getObjectName( CATSession iSession, PortalUID iUID )
  {
    return iUID.getName();
  }
}
