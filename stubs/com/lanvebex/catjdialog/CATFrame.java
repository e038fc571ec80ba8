// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): a container laid out on a grid.
package com.lanvebex.catjdialog;

import java.util.Hashtable;

/**
 * A frame: keeps the grid constraints of its children, a packed flag and a default button (until it is destroyed).
 */
public class CATFrame extends CATDialog
{
  private final Hashtable _constraints = new Hashtable();
  private boolean _packed;
  private CATButton _defaultButton;

  public CATFrame( CATDialog iParent, String iName ) { super( iParent, iName ); }

  public void setConstraints( CATDialog iChild, GC iConstraints ) { _constraints.put( iChild, iConstraints ); }

  /** The constraints set for the child, or null. */
  public GC getConstraints( CATDialog iChild ) { return (GC)_constraints.get( iChild ); }

  public boolean isPacked() { return _packed; }
  public void setPacked( boolean iPacked ) { _packed = iPacked; }

  public CATButton getDefaultButton() { return _defaultButton; }
  /** The button becomes the default one; the frame forgets it when the button is destroyed. */
  public void setDefaultButton( CATButton iButton )
  {
    _defaultButton = iButton;
    if( iButton != null )
      iButton.addCallback( iButton.getDestroyNotification(), this, "onDefaultButtonDestroyed", null );
  }

  private void onDefaultButtonDestroyed( CATDialog iButton, CATNotification iNotif, Object iData )
  {
    if( _defaultButton == iButton )
      _defaultButton = null;
  }

  public boolean hasChildren() { return getChildren().hasMoreElements(); }
}
