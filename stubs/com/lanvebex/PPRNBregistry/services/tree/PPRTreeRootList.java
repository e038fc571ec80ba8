// Stand-in for the unavailable neighbouring module PPRNBregistry: the tree root list of each repository.
package com.lanvebex.PPRNBregistry.services.tree;

import com.lanvebex.PPRNBbase.exception.CATPPRAccessError;
import com.lanvebex.catjsystem.CATSession;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Keeps, per repository name, the root list handed to loadTreeRootList.
 */
public class PPRTreeRootList
{
  private static final Hashtable _lists = new Hashtable();

  /**
   * Keeps the list for the repository. The environment and the third argument are accepted for the
   * callers' signature and not used.
   * @throws CATPPRAccessError when the repository name is null or empty
   */
  public static void loadTreeRootList( CATSession.Env iEnv, String iRepository, Object iUnused, Vector iRootList ) throws CATPPRAccessError
  {
    if( iRepository == null || iRepository.length() == 0 )
      throw new CATPPRAccessError( "PPRTreeRootList: no repository name" );
    _lists.put( iRepository, iRootList );
  }

  /** The list kept for the repository, or null. */
  public static Vector getTreeRootList( String iRepository )
  {
    return iRepository == null ? null : (Vector)_lists.get( iRepository );
  }
}
