// Stand-in for the unavailable neighbouring module PPRNBregistry: a set of actions read with a cursor.
package com.lanvebex.PPRNBregistry.action.defaultkit;

import java.util.Vector;

/**
 * Rows (ActionRow) read with a cursor that starts before the first row: next() moves it,
 * getRow() gives the row under it, resetPosition() puts it back before the first row.
 */
public class ActionRepSet
{
  private final Vector _rows;
  private int _position = -1;

  public ActionRepSet( Vector iRows ) { _rows = iRows; }

  /** Moves to the next row; false when there is none. */
  public boolean next()
  {
    if( _position < _rows.size() )
      _position++;
    return _position < _rows.size();
  }

  /** The row under the cursor, or null when the cursor is not on a row. */
  public Object getRow()
  {
    return _position >= 0 && _position < _rows.size() ? _rows.elementAt( _position ) : null;
  }

  public void resetPosition() { _position = -1; }
}
