// Stand-in for the unavailable neighbouring module PPRNBregistry: which extensions the viewers take.
package com.lanvebex.PPRNBregistry.services.viewer;

import com.lanvebex.catjsystem.CATSession;

/**
 * The extensions come from the environment settings "PPR.Viewer3D.Extensions" and
 * "PPR.Viewer2D.Extensions": comma lists, compared ignoring case.
 */
public class PPRViewerServices
{
  public static boolean is3DExtension( CATSession iSession, String iExtension )
  {
    return inList( iSession.getEnv().getValue( "PPR.Viewer3D.Extensions", null ), iExtension );
  }

  public static boolean is2DExtension( CATSession iSession, String iExtension )
  {
    return inList( iSession.getEnv().getValue( "PPR.Viewer2D.Extensions", null ), iExtension );
  }

  private static boolean inList( String iList, String iExtension )
  {
    if( iList == null || iExtension == null || iExtension.length() == 0 )
      return false;
    String[] exts = iList.split( "," );
    for( int i = 0; i < exts.length; i++ )
      if( exts[i].trim().equalsIgnoreCase( iExtension ) )
        return true;
    return false;
  }
}
