// Stand-in for the unavailable neighbouring module PPRNBregistry: the actions declared for object types and views.
package com.lanvebex.PPRNBregistry.action;

import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.action.defaultkit.ActionRepSet;
import com.lanvebex.PPRNBregistry.action.defaultkit.ActionRow;
import com.lanvebex.PPRNBregistry.action.interfaces.ActionRepIF;
import com.lanvebex.catjsystem.CATSession;
import java.util.Vector;

/**
 * Holds the declared actions (the host keeps it in the session property "PPR.ActionManager").
 */
public class PPRActionManager
{
  private static class Action implements ActionRepIF
  {
    final String _alias;
    final boolean _enabled;
    final String[] _types;
    final String _view;

    Action( String iAlias, boolean iEnabled, String[] iTypes, String iView )
    {
      _alias = iAlias;
      _enabled = iEnabled;
      _types = iTypes;
      _view = iView;
    }

    public String getAlias() { return _alias; }
    public boolean isEnabled() { return _enabled; }

    /** A null type list applies to every object. */
    boolean appliesTo( PortalUID iObject )
    {
      if( _types == null )
        return true;
      for( int i = 0; iObject != null && i < _types.length; i++ )
        if( _types[i].equals( iObject.getType() ) )
          return true;
      return false;
    }
  }

  private final Vector _actions = new Vector();

  /**
   * Declares an action for the given object types (null: any type) in the given view (null: any view).
   */
  public void addAction( String iAlias, boolean iEnabled, String[] iObjectTypes, String iView )
  {
    _actions.addElement( new Action( iAlias, iEnabled, iObjectTypes, iView ) );
  }

  /**
   * @return the declared actions, in declaration order, that apply to every given object and whose
   * view equals iView (a null view on either side matches any). The third and fifth arguments are
   * accepted for the callers' signature and not used.
   */
  public ActionRepSet getExternalActionsList( CATSession iSession, PortalUID[] iObjects, Object iUnused, String iView, int iUnusedKind )
  {
    Vector rows = new Vector();
    for( int a = 0; a < _actions.size(); a++ )
    {
      Action action = (Action)_actions.elementAt( a );
      boolean ok = action._view == null || iView == null || action._view.equals( iView );
      for( int o = 0; ok && iObjects != null && o < iObjects.length; o++ )
        ok = action.appliesTo( iObjects[o] );
      if( ok )
        rows.addElement( new ActionRow( action ) );
    }
    return new ActionRepSet( rows );
  }
}
