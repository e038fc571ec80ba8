// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): the model of a menu or toolbar.
package com.lanvebex.catjdialog;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Items (ids) in order, each with a label.
 */
public class CATMenuModel
{
  private final Vector _ids = new Vector();
  private final Hashtable _labels = new Hashtable();

  public CATMenuModel() {}

  public void addItem( String iId, String iLabel )
  {
    if( !_ids.contains( iId ) )
      _ids.addElement( iId );
    _labels.put( iId, iLabel );
  }

  /** The item ids, in the order they were added; the context and dialog do not change them here. */
  public Enumeration getItems( Object iContext, CATDialog iDialog ) { return ((Vector)_ids.clone()).elements(); }

  /** The label of the item, or null when unknown. */
  public String getItemLabel( String iId, Object iContext ) { return (String)_labels.get( iId ); }
}
